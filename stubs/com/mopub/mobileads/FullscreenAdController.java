package com.mopub.mobileads;

import com.mopub.common.UrlAction;
import java.util.EnumSet;

/** Plain stand-in for an internal of the MoPub SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class FullscreenAdController {
    public static final EnumSet<UrlAction> u_3 = EnumSet.of(UrlAction.OPEN_IN_APP_BROWSER);
}
