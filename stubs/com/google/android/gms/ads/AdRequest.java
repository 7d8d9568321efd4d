// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest (not served here).
package com.google.android.gms.ads;

/** An ad request; built once and handed to an ad view or an ad loader. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
