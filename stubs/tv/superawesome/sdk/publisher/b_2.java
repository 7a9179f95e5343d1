package tv.superawesome.sdk.publisher;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public enum b_2 {
    adShown, adFailedToShow, adFailedToLoad
}
