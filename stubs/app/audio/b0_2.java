package app.audio;

import g9.g_2;
import ga.s_2;
import x8.i_2;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class b0_2 implements i_2 {
    public final int mode;
    public final s_2 timestampAdjuster;
    public final g_2 payloadReaderFactory;
    public final int timestampSearchBytes;

    public b0_2(int mode, s_2 timestampAdjuster, g_2 payloadReaderFactory, int timestampSearchBytes) {
        this.mode = mode;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
        this.timestampSearchBytes = timestampSearchBytes;
    }
}
