package com.my.target;

import android.view.View;

/** Plain stand-in for an internal of the myTarget SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class an {
    public static void e(an p0, View p1) { }
    public static void c(an p0, ci p1, View p2) { }
}
