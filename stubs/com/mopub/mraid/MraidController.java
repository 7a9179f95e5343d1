package com.mopub.mraid;

import android.content.Context;

/**
 * Plain stand-in for MoPub's MraidController (MoPub is not served; no ads here): its context (b), bridge (r),
 * placement type (n), view state (i), inline-video support (k) and close handling (g).
 */
public class MraidController {
    public Context b;
    public final Bridge r = new Bridge();
    public String n = "inline";
    public String i = "default";

    public boolean k() {
        return false;
    }

    public void g() {
    }

    /** The JavaScript bridge into the ad's web view. */
    public static class Bridge {
        public WebView c;

        public void h(boolean sms, boolean telephone, boolean calendar, boolean storePicture, boolean inlineVideo) {
        }

        public void i(String placementType) {
        }

        public void g(String viewState) {
        }

        public void j(boolean viewable) {
        }

        public void e(String javascript) {
        }
    }

    /** The ad's web view. */
    public static class WebView {
        public boolean isMraidViewable() {
            return false;
        }
    }
}
