package com.mopub.mobileads;

/** Plain stand-in for an internal of the MoPub SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class MoPubWebViewController {
    public interface WebViewCacheListener {
        void onReady(BaseWebView webView);
    }
}
