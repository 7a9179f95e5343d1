/*
 * Base callback for rewarded-ad loads. A subclass overrides the hook it needs, and any hook it
 * leaves alone drops the result because its body is empty.
 */
package com.google.android.gms.rewarded;

import com.google.android.gms.LoadAdError;
import com.google.android.gms.RewardedAd;

/**
 * Load result of a rewarded ad, in this package's wrapper types. Base hooks do nothing.
 */
public class RewardedAdLoadCallback {

    public RewardedAdLoadCallback() {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
