package com.google.android.exoplayer2;

import playback.PlaybackError;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class j_2 {
    public void c(q_2 message) throws PlaybackError {
    }

    /** A pending playback info update. */
    public static class d_2 {
        public h_2.Info b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;
    }
}
