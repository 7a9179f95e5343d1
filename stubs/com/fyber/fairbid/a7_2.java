package com.fyber.fairbid;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class a7_2 {
    public static void a(a7_2 p0, x6_2 p1) { }
    public static void a(a7_2 p0, AdDisplay p1) { }
}
