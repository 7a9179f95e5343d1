package webplayer;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class WebPlayer {
    public WebView webView;
    public Listener listener;
    public ViewGroup holder;

    public WebView getWebView() {
        return webView;
    }

    public ViewGroup getHolder() {
        return holder;
    }

    /** The player's events, told apart by position. */
    public enum Event {
        Web_Prepared, Web_Loaded, Web_Error, Web_Click, Web_Started, Web_Layout, Web_Empty, Web_Other, Web_Paused, Web_Resumed
    }

    /** Told of the player's events. */
    public interface Listener {
        void f(Event event, String path);
    }
}
