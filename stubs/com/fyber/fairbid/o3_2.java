package com.fyber.fairbid;

import android.app.Activity;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class o3_2 {
    public static class d_2 {
        public static void a(d_2 p0, Activity p1) { }
    }
}
