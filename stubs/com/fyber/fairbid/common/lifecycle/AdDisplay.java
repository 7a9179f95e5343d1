package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.ContextReference;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class AdDisplay {
    public static void a(ContextReference p0, ContextReference.a_2 p1) { }
}
