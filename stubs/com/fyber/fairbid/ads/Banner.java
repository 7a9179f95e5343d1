package com.fyber.fairbid.ads;

import android.app.Activity;
import com.fyber.fairbid.ads.banner.BannerOptions;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class Banner {
    public static void a(BannerOptions p0, Activity p1, Integer p2) { }
}
