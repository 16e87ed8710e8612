// Stand-in for Google's ad SDK request: it carries nothing, as no ad is ever filled.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
