package com.yandex.mobile.ads.impl;

/** Plain stand-in for an internal of the Yandex mobile ads SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class qq {
    public static boolean d(int p0, int p1, int p2, int p3, int p4) { return false; }
}
