package ng;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class b_2 {
    public static int e;

    public static class a_2 {
    }

    public interface b_3 {
        void f(a_2 source, String data);
    }
}
