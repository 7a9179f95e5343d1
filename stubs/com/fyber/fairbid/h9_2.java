package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class h9_2 {
    public static void c(h9_2 p0, SettableFuture p1) { }
    public static void a(h9_2 p0, WaterfallAuditResult p1, NetworkResult p2, Throwable p3) { }
}
