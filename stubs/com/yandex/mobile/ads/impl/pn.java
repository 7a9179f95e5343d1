package com.yandex.mobile.ads.impl;

/** Plain stand-in for an internal of the Yandex mobile ads SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface pn {
    boolean evaluate(int cmd, int start, int end, int pos, int coreSize);
}
