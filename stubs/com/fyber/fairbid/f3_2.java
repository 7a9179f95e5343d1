package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class f3_2 {
    public static class c_2 {
        public static void a(c_2 p0, SettableFuture p1) { }
        public static void b(c_2 p0, String p1) { }
    }
}
