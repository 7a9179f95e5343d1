package com.google.android.exoplayer2.metadata.id3;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class a_2 {
    public interface a_3 {
    }
}
