package com.fyber.fairbid.ads;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class Rewarded {
    public static void a(Integer p0) { }
    public static void b(Integer p0) { }
    public static void c(Integer p0) { }
}
