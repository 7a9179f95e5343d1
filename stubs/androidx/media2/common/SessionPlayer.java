package androidx.media2.common;

import java.util.List;

/** Plain stand-in for an internal of media2, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class SessionPlayer {
    /** Told of track changes. */
    public static class a_2 {
        public void onTracksChanged(Object player, List tracks) {
        }
    }
}
