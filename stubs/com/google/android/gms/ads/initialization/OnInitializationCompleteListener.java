// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.initialization.OnInitializationCompleteListener: not served, no ads.
package com.google.android.gms.ads.initialization;

/**
 * Told when the SDK has started.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
