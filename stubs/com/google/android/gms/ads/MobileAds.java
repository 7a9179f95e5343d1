// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.MobileAds: not served, no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * SDK start: there is nothing to start, so the listener hears at once that it is done, with no
 * mediation adapters.
 */
public class MobileAds {

    /**
     * Calls the listener at once with an empty adapter map, unlike the SDK, which first starts its
     * adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, Object> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        if (listener != null) listener.onInitializationComplete(status);
    }
}
