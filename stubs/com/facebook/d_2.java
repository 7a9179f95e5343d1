package com.facebook;

import java.util.HashSet;

/** Plain stand-in for an internal of the Facebook SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class d_2 {
    public static final HashSet<j_2> a = new HashSet<>();
    public static String c;
}
