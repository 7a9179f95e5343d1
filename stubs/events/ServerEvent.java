package events;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class ServerEvent {
    public boolean silent = true;

    public void send(Object listener) {
    }

    public String baseUrl() {
        return "";
    }

    public String endpoint() {
        return "";
    }

    public Object query() {
        return null;
    }

    /** Told whether the event was accepted. */
    public interface Listener {
        void onResult(boolean success);
    }
}
