// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdListener: not served, no ads.
package com.google.android.gms.ads;

/**
 * Banner events; the stand-in banner only ever reports a failure to load.
 */
public abstract class AdListener {
    /**
     * This is the only hook here; the SDK's AdListener also has onAdLoaded, onAdClicked and
     * others.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
