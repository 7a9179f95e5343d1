// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.initialization.InitializationStatus: not served, no ads.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The state of the SDK's adapters after start (none in this stand-in).
 */
public interface InitializationStatus {
    /**
     * Values are plain Object here, not the SDK's AdapterStatus.
     */
    Map<String, Object> getAdapterStatusMap();
}
