package e9;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class i_2 implements x8.i_2 {
    public i_2(int p0) {
    }
}
