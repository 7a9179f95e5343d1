/*
 * Holds one SDK AdRequest. The constructor is private, so instances come only from Builder.build,
 * and getAdRequest hands the wrapped request on to the SDK calls.
 */
package com.google.android.gms;

/**
 * Wraps the SDK ad request that the banner and interstitial wrappers hand to the SDK.
 */
public class AdRequest {
    private final com.google.android.gms.ads.AdRequest adRequest;

    private AdRequest(com.google.android.gms.ads.AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public com.google.android.gms.ads.AdRequest getAdRequest() {
        return adRequest;
    }

    public static class Builder {
        /**
         * Builds a default SDK request with no extra settings, and each call makes a new one.
         */
        public AdRequest build() {
            return new AdRequest(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }
}
