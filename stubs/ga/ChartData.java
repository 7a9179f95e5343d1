package ga;

import java.util.Comparator;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class ChartData {
    public static final Comparator<ChartPoint> POINT_COMPARATOR = (a, b) -> Float.compare(a.value, b.value);

    /** One point. */
    public static class ChartPoint {
        public float value;
    }
}
