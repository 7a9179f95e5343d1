package codec;

/** Plain stand-in for an internal of ExoPlayer (not served in a fitting form), which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException error;

    public void setError(IllegalStateException error) {
        this.error = error;
    }

    public void flush() {
    }
}
