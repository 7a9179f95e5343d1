// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.LoadAdError: not served, no ads.
package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error every load of this stand-in reports: no ad is served here.
 */
public class LoadAdError extends AdError {
    /** The SDK's ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Always gives code 3; the SDK's LoadAdError also carries a domain and response info.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad config: Google Mobile Ads is not part of this build");
    }

    /** The error as JSON, as the SDK's obfuscated toJson. */
    public JSONObject zzb() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", getCode());
        json.put("Message", getMessage());
        return json;
    }
}
