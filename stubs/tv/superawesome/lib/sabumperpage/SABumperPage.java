package tv.superawesome.lib.sabumperpage;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class SABumperPage {
    public static a_2 c;

    public interface a_2 {
        void a();
    }
}
