package moat;

/** Plain stand-in for an internal of the Moat tracker inside the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class MoatWrapper {
    public Object instance;
    public Class<?> wrapperClass = Object.class;
    public AdData ad = new AdData();

    public boolean isAllowed() {
        return false;
    }

    /** The ids of the tracked ad. */
    public static class AdData {
        public int advertiserId;
        public int campaignId;
        public int lineItemId;
        public int app;
        public int placementId;
        public int publisherId;
        public Creative creative = new Creative();
    }

    /** The tracked creative. */
    public static class Creative {
        public int id;
    }

    /** Logs the tracker's messages. */
    public static class Logger {
        public static void debug(String tag, String message) {
            android.util.Log.d(tag, message);
        }

        public static void error(String tag, String message) {
            android.util.Log.e(tag, message);
        }
    }
}
