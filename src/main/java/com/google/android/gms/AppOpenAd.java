/*
 * Wraps the Mobile Ads app-open ad so that loading waits for AdsProvider and honours its blocked
 * flag. load either runs at once or queues through saveToWaiting. When a queued load runs, it
 * records blockAds and isInitialized in static fields shared by every instance. The SDK load uses
 * the key from getAppOpenKey and wraps results and errors in this package's types. show does
 * nothing while ads are blocked.
 */
package com.google.android.gms;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd {
    private final com.google.android.gms.ads.appopen.AppOpenAd appOpenAd;
    public static int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    /**
     * Set by the first queued load that runs; after that, loads go straight to the SDK.
     */
    private static boolean isInitialized = false;
    private static boolean blockAds = false;

    public AppOpenAd(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;
    }

    /**
     * Base callback with empty methods; subclasses override the ones they need.
     */
    public static class AppOpenAdLoadCallback {
        public AppOpenAdLoadCallback() {
        }

        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    private static void initialized(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        // When blocked, no load starts and neither callback method is called.
        if (blockAds) return;
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                context,
                AdsProvider.getAppOpenKey(context, adUnitId),
                adRequest.getAdRequest(),
                orientation,
                new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        loadCallback.onAdLoaded(new AppOpenAd(appOpenAd));
                    }

                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        loadCallback.onAdFailedToLoad(new LoadAdError(loadAdError));
                    }
                });
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        if (isInitialized) {
            initialized(context, adUnitId, adRequest, orientation, loadCallback);
        } else {
            // Each queued load writes the shared flags when it runs, so the last one to run
            // decides them.
            AdsProvider.saveToWaiting((adsBlocked) -> {
                AppOpenAd.blockAds = adsBlocked;
                AppOpenAd.isInitialized = true;
                initialized(context, adUnitId, adRequest, orientation, loadCallback);
            });
        }

    }

    /**
     * All three full-screen events are forwarded to callback.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.appOpenAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                callback.onAdFailedToShowFullScreenContent(new AdError(adError));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                callback.onAdShowedFullScreenContent();
            }
        });
    }

    public void show(Activity context) {
        // Checks the static flag, so a blocked report made after loading still stops the show.
        if (blockAds) return;
        this.appOpenAd.show(context);
    }
}
