// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.interstitial.InterstitialAd: not served, no ads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An interstitial. No ad is served here: every load reports a failure to load on the main thread,
 * so no instance is ever handed out and callers go on.
 */
public abstract class InterstitialAd {

    /**
     * Every load posts a no-fill failure on the main thread and never calls onAdLoaded; the real
     * SDK requests an ad and can deliver one.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void show(Activity activity);
}
