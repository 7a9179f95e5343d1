package e9;

import x8.i_2;
import java.util.List;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class f_2 implements i_2 {
    public f_2(int p0, Object p1, Object p2, List p3) {
    }
}
