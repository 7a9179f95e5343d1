/*
 * Wraps a Mobile Ads SDK error and exposes its code and message by delegating to it.
 */
package com.google.android.gms;

public class AdError {
    private final com.google.android.gms.ads.AdError adError;

    public AdError(com.google.android.gms.ads.AdError adError) {
        this.adError = adError;
    }

    public int getCode() {
        return adError.getCode();
    }

    public String getMessage() {
        return adError.getMessage();
    }
}
