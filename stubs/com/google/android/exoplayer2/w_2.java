package com.google.android.exoplayer2;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class w_2 {
    /** Whether the timeline is empty. */
    public boolean p() { return false; }
}
