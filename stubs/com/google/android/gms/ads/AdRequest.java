// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdRequest: not served, no ads.
package com.google.android.gms.ads;

/**
 * An ad request; this stand-in carries nothing, since no ad is ever loaded.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * Builds an empty request; the SDK's builder also takes targeting such as keywords.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
