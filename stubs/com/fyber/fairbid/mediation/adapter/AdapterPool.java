package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.s7_2;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class AdapterPool {
    public static void c(AdapterPool p0) { }
    public static void b(AdapterPool p0, s7_2 p1) { }
}
