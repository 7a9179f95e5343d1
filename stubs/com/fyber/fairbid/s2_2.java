package com.fyber.fairbid;

import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class s2_2 {
    public static void a(s2_2 p0, WaterfallAuditResult p1, Boolean p2, Throwable p3) { }
}
