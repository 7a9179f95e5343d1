/*
 * Wraps the Mobile Ads interstitial ad and defers loading until AdsProvider reports whether ads
 * are blocked. The first loads queue through saveToWaiting, and each one sets the static flags
 * through onInitComplete. Later loads go straight to the SDK with the key from getInterstitialKey.
 * Results, errors and full-screen events are rewrapped in this package's types. While ads are
 * blocked, show reports a dismissal instead of showing.
 */
package com.google.android.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.interstitial.InterstitialAdLoadCallback;

public class InterstitialAd {
    private final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Static, so once any queued load has run, every later load skips the queue.
     */
    private static boolean isInitialized = false;
    private static boolean blockAds = false;

    public InterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    private static void initialized(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        // A blocked load returns without calling either callback method.
        if (blockAds) return;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                context,
                AdsProvider.getInterstitialKey(context, adUnitId),
                adRequest.getAdRequest(),
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        interstitialAdLoadCallback.onAdLoaded(new InterstitialAd(interstitialAd));
                    }

                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        interstitialAdLoadCallback.onAdFailedToLoad(new LoadAdError(loadAdError));
                    }
                });
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback) {
        if (isInitialized) {
            initialized(context, adUnitId, adRequest, interstitialAdLoadCallback);
        } else {
            // Until the provider is ready, loads are queued, and each one sets the flags through
            // onInitComplete when it runs.
            AdsProvider.saveToWaiting(blockAds -> onInitComplete(context, adUnitId, adRequest, interstitialAdLoadCallback, blockAds));
        }

    }

    // Runs once the ads provider reports whether ads are blocked.
    public static void onInitComplete(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback interstitialAdLoadCallback, Boolean blockAds) {
        InterstitialAd.blockAds = blockAds;
        InterstitialAd.isInitialized = true;
        initialized(context, adUnitId, adRequest, interstitialAdLoadCallback);
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback fullScreenContentCallback) {
        this.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(adError));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
    }

    public void show(Activity activity) {
        if (blockAds) {
            // Reads the SDK callback installed by setFullScreenContentCallback, so the caller's
            // dismissal handler runs as though the ad closed; setFullScreenContentCallback must
            // have been called first.
            this.interstitialAd.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        } else {
            this.interstitialAd.show(activity);
        }
    }


}
