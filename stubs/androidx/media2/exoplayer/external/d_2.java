package androidx.media2.exoplayer.external;

import android.os.Handler;
import android.os.Message;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the internal player with its message handler (f.g). */
public class d_2 {
    public boolean n;
    public int m;
    public final Holder f = new Holder();

    public h_2 k(boolean resetPosition, boolean releaseMediaSource, boolean resetState, int state) {
        return new h_2();
    }

    public void s(h_2 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int operationAcks, boolean seekProcessed) {
    }

    /** Holds the handler wrapper. */
    public static class Holder {
        public final HandlerWrapper g = new HandlerWrapper();
    }

    /** Builds messages for the internal player's handler. */
    public static class HandlerWrapper {
        public Handler handler;

        public Message c(int what, int arg1, int arg2, Object obj) {
            return Message.obtain(handler, what, arg1, arg2, obj);
        }
    }
}
