package com.google.android.exoplayer2.source;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class n_2 {
    public void v(long p0, boolean p1, boolean p2) { }
}
