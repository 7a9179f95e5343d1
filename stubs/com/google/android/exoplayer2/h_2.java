package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class h_2 {
    public int q;
    public boolean r;
    public int s;
    public int t;
    public int w;
    public long x;
    public Info v = new Info();
    public final List<Holder> j = new ArrayList<>();

    public void s(Info playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
                  int playWhenReadyChangeReason, boolean seekProcessed) {
        v = playbackInfo;
    }

    /** A playback state snapshot with its timeline (a). */
    public static class Info {
        public w_2 a = new w_2();
    }

    /** One media source with its timeline (b). */
    public static class Holder {
        public w_2 b;
    }
}
