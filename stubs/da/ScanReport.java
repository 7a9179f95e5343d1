package da;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class ScanReport {
    /** One reported item with its result. */
    public static class ReportItem {
        public Result result;
    }

    /** A count of findings. */
    public static class Result {
        public int count;
    }
}
