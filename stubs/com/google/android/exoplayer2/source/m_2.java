package com.google.android.exoplayer2.source;

import extractor.SeekInfo;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class m_2 {
    public SeekInfo y;
    public Object r;
    public long z;
    public int F = -1;
    public boolean A;
    public int B;
    public Object g;
    public boolean v;

    public void z() {
    }
}
