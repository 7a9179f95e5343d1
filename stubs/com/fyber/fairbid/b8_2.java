package com.fyber.fairbid;

import android.view.View;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class b8_2 {
    public static void b(b8_2 p0, View p1) { }
}
