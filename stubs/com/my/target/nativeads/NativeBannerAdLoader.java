package com.my.target.nativeads;

import com.my.target.b_2;
import com.my.target.cs;

/** Plain stand-in for an internal of the myTarget SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class NativeBannerAdLoader {
    public static void a(NativeBannerAdLoader p0, b_2 p1, cs p2, String p3) { }
}
