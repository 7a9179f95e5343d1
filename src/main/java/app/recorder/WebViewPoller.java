/*
 * Runs one masking pass for a WebView. It clears pending masks when the URL changed, then either
 * injects the mask script or registers the view for tracking. Every path that injects no script
 * counts down MaskManager.hideLatch here. When the script is injected, the countdown is left to
 * the JsBridge.hideViews call the script makes.
 */
package app.recorder;

import android.webkit.WebView;

public final class WebViewPoller implements Runnable {
    public final WebView webView;

    @Override
    public void run() {
        try {
            if (webView != null) {
                // A changed URL means the pending rectangles belong to another page, so they are
                // dropped.
                if (!AppInfo.isEqual(webView.getUrl(), MaskManager.lastUrl)) {
                    MaskManager.pendingMasks.clear();
                }
                MaskManager.lastUrl = webView.getUrl();
                if (!MaskManager.pageReady.get()) {
                    MaskManager.clearMasks();
                    MaskManager.injectMaskScript(webView);
                    return;
                } else {
                    if (webView.getProgress() >= 100) {
                        UserXMain.instance.removeTrackedView(webView);
                        MaskManager.clearMasks();
                        MaskManager.injectMaskScript(webView);
                        return;
                    } else {
                        UserXMain.instance.trackView(webView);
                    }
                }
            }
            MaskManager.hideLatch.countDown();
        } catch (Throwable th) {
            MaskManager.hideLatch.countDown();
        }
    }

    public WebViewPoller(WebView webView) {
        this.webView = webView;
    }
}
