package renderer;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface RendererListener {
    void onMessage(String message);

    void onError(Exception error);

    /** Hands events on to a listener. */
    class Dispatcher {
        public RendererListener listener;
    }
}
