package com.fyber.fairbid;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class n2_2 {
    public static void b(n2_2 p0, m2_2.a_2 p1) { }
}
