/*
 * Wraps the platform rewarded ad so callers can load and show it using this package's own request,
 * callback and error types. A load requested before initialization is queued with
 * AdsProvider.saveToWaiting and replayed through onInitComplete, which records the block flag,
 * marks the class initialized and then loads. The static blockAds and isInitialized flags are
 * shared by every instance and every load. When blockAds is set, loads are skipped and show
 * reports a dismissal instead of displaying the ad.
 */
package com.google.android.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.rewarded.RewardedAdLoadCallback;

public class RewardedAd {

    /**
     * Written only by initAndLoad from the flag AdsProvider supplies, and stays false until then.
     */
    private static boolean blockAds = false;
    private static boolean isInitialized = false;

    private final com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    public RewardedAd(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
        this.rewardedAd=rewardedAd;
    }

    public static void onInitComplete(Context context, String key, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback, Boolean shouldBlockAds){
        initAndLoad(context, key, adRequest, rewardedAdLoadCallback, shouldBlockAds);
    }

    /**
     * Loads an ad for the unit id that AdsProvider.getRewardKey derives from key, turning platform
     * results into this package's LoadAdError and RewardedAd wrappers. While blocked it returns at
     * once, so neither callback is ever called.
     */
    private static void initialized(Context context, String key, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        if (blockAds) return;
        com.google.android.gms.ads.rewarded.RewardedAd.load(context, AdsProvider.getRewardKey(context, key), adRequest.getAdRequest(), new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rewardedAdLoadCallback.onAdFailedToLoad(new com.google.android.gms.LoadAdError(loadAdError));
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                rewardedAdLoadCallback.onAdLoaded(new RewardedAd(rewardedAd));
            }
        });
    }

    /**
     * Both flags are set before loading so the load sees the current block setting, and later
     * loads skip the waiting queue.
     */
    private static void initAndLoad(Context context, String key, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback, Boolean shouldBlockAds) {
        blockAds = shouldBlockAds;
        isInitialized = true;
        initialized(context, key, adRequest, rewardedAdLoadCallback);
    }

    public static void load(Context context, String key, AdRequest adRequest, RewardedAdLoadCallback rewardedAdLoadCallback) {
        // Before initialization the request is captured in a lambda that waits for the block flag
        // AdsProvider passes when it completes.
        if (isInitialized) initialized(context, key, adRequest, rewardedAdLoadCallback);
        else AdsProvider.saveToWaiting(shouldBlockAds -> onInitComplete(context, key, adRequest, rewardedAdLoadCallback, shouldBlockAds));
    }

    /**
     * Replaces any callback already set on the platform ad, forwarding each event to the caller
     * and wrapping the platform error in this package's AdError.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.rewardedAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback(){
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

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        // When ads are blocked, report the ad as dismissed instead of showing it
        if (blockAds){
            // This only fires if a platform callback was set, for example through
            // setFullScreenContentCallback; otherwise nothing happens and the reward listener is
            // never called.
            if (this.rewardedAd.getFullScreenContentCallback()!=null)this.rewardedAd.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        } else this.rewardedAd.show(activity, onUserEarnedRewardListener);
    }
}
