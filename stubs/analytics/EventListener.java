package analytics;

import android.util.SparseArray;
import common.Flags;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public interface EventListener {
    void onEvents();

    /** One event. */
    class EventInfo {
    }

    /** The events of one callback, by key. */
    class Events extends Flags {
        public final SparseArray<EventInfo> infos = new SparseArray<>();
    }
}
