package com.fyber.fairbid.ads.banner.internal;

import android.view.View;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class BannerView {
    public static void a(android.util.Pair p0, Throwable p1) { }
    public static void a(BannerWrapper p0) { }
    public static void f(BannerView p0, BannerError p1) { }
    public static void b(BannerView p0, View p1, int p2, int p3) { }
    public static void h(BannerView p0, MediationRequest p1, DisplayResult p2, Throwable p3) { }
}
