package com.fyber.fairbid.mediation;

import android.content.Context;
import android.util.Pair;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class MediationManager {
    public static void a(String p0, Throwable p1) { }
    public static void h(MediationManager p0) { }
    public static void a(MediationManager p0, Context p1) { }
    public static Object a(MediationManager p0, Constants.AdType p1, int p2) { return null; }
    public static void a(MediationManager p0, Pair p1, WaterfallAuditResult p2, Throwable p3) { }
}
