package nd;

/** Plain stand-in for the Open Measurement SDK's ad session (not served): started (f), finished (g) and its configuration (b). */
public class i_2 {
    public boolean f;
    public boolean g;
    public final Configuration b = new Configuration();

    /** The session's configuration: its creative type (a). */
    public static class Configuration {
        public g_2 a = g_2.HTML_DISPLAY;
    }
}
