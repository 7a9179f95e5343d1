package com.my.target;

import java.io.File;

/** Plain stand-in for an internal of the myTarget SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class hy {
    public static int d(File p0, File p1) { return 0; }
}
