package com.fyber.fairbid;

/** Plain stand-in for an internal of the Fyber FairBid SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class m2_2 {
    public static class a_2 {
    }

    public static class d_2 {
    }
}
