/*
 * Base callback for interstitial loads. A subclass overrides onAdLoaded or onAdFailedToLoad, and
 * any hook it leaves alone ignores the result because its body is empty.
 */
package com.google.android.gms.interstitial;

import com.google.android.gms.InterstitialAd;
import com.google.android.gms.LoadAdError;

/**
 * Load result of an interstitial, in this package's wrapper types. Base hooks do nothing.
 */
public class InterstitialAdLoadCallback {

    public InterstitialAdLoadCallback() {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
