package callbacks;

import tv.superawesome.sdk.publisher.b_2;

/** Plain stand-in for an internal of the SuperAwesome SDK, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface AdListener {
    void onEvent(int placementId, b_2 event);
}
