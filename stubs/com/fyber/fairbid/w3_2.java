package com.fyber.fairbid;

import com.google.android.gms.ads.AdRequest;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class w3_2 {
    public static void a(w3_2 p0, AdRequest.Builder p1) { }
}
