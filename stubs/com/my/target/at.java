package com.my.target;

/** Plain stand-in for an internal of the myTarget SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class at {
    public static void a(at p0, cr p1, co p2, String p3) { }
}
