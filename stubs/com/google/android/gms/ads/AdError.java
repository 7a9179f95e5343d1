// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdError: not served, no ads.
package com.google.android.gms.ads;

/**
 * An ad error with its code and message.
 */
public class AdError {
    private final int code;
    private final String message;

    /**
     * Takes no domain, unlike the SDK's AdError, which also has one.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
