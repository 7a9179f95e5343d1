/*
 * Base class for full-screen ad events whose three methods do nothing unless overridden. AppOpenAd
 * and InterstitialAd call them from their own SDK callbacks and wrap SDK errors in AdError.
 */
package com.google.android.gms;

public class FullScreenContentCallback {

    public FullScreenContentCallback() {
        new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                FullScreenContentCallback.this.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                FullScreenContentCallback.this.onAdFailedToShowFullScreenContent(new AdError(adError));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                FullScreenContentCallback.this.onAdShowedFullScreenContent();
            }
        };
    }

    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Receives the SDK error wrapped in this package's AdError.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
