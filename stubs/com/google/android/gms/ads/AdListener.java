// Stand-in for Google's ad SDK listener. No ad is ever filled, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
