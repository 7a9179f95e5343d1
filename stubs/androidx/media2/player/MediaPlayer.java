package androidx.media2.player;

import androidx.media2.common.SessionPlayer;

/** Plain stand-in for an internal of media2, which is not served: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class MediaPlayer {
    public interface j0_2 {
        void c(SessionPlayer.a_2 listener);
    }

    /** The tracks info with its player. */
    public static class e0_2 {
        public MediaPlayer this$0;
    }
}
