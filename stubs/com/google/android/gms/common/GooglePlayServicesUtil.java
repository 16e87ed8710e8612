// Stand-in for Google Play services' availability check: it answers SUCCESS, so the app's banner
// code runs (against the ad stand-in, which never fills).
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
