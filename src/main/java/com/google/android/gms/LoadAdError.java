/*
 * Wraps a Mobile Ads load error, passing code, message and the JSONObject from zzb straight
 * through to the wrapped SDK object.
 */
package com.google.android.gms;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadAdError {
    private final com.google.android.gms.ads.LoadAdError loadAdError;

    public LoadAdError(com.google.android.gms.ads.LoadAdError loadAdError) {
        this.loadAdError = loadAdError;
    }

    public int getCode() {
        return this.loadAdError.getCode();
    }

    public String getMessage() {
        return this.loadAdError.getMessage();
    }

    public JSONObject zzb() throws JSONException {
        return this.loadAdError.zzb();
    }
}
