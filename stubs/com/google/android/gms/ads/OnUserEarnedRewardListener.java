// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.OnUserEarnedRewardListener: not served, no ads.
package com.google.android.gms.ads;

/**
 * Reward listener type; no reward is ever earned with this stand-in.
 */
public interface OnUserEarnedRewardListener {
}
