// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.FullScreenContentCallback: not served, no ads.
package com.google.android.gms.ads;

/**
 * Full-screen ad events; no-op hooks for callers to override.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
