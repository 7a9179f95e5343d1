package com.facebook;

/** Plain stand-in for an internal of the Facebook SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public enum j_2 {
    APP_EVENTS, DEVELOPER_ERRORS
}
