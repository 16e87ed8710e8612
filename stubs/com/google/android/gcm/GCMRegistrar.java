// Stand-in for Google's GCM client library: register asks the device's GCM service, which is
// absent here (the host delivers its answers as intents to the manifest's receiver), and
// getRegistrationId gives the id last handed to onRegistered.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

public final class GCMRegistrar {

    private static final String PREFS = "com.google.android.gcm";

    public static void register(Context context, String... senderIds) {
        context.startService(new Intent("com.google.android.c2dm.intent.REGISTER")
                .setPackage("com.google.android.gsf")
                .putExtra("app", context.getPackageName())
                .putExtra("sender", String.join(",", senderIds)));
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", "");
    }

    static void setRegistrationId(Context context, String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
    }
}
