package com.fyber.fairbid.sdk.session;

import com.fyber.fairbid.m2_2;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class UserSessionTracker {
    public static void a(UserSessionTracker p0, m2_2.d_2 p1, Boolean p2, Throwable p3) { }
    public static void b(UserSessionTracker p0, m2_2.d_2 p1, Boolean p2, Throwable p3) { }
    public static void a(UserSessionTracker p0, m2_2.d_2 p1, Boolean p2) { }
}
