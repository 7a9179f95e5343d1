package analytics;

import android.util.SparseArray;

/** Plain stand-in for an internal of ExoPlayer, which is not served in a fitting form: only the members that the
 * app's copied library code names, with no behaviour beyond what that code needs to compile and run. */
public class EventCollector {
    public final SparseArray<EventListener.EventInfo> eventInfos = new SparseArray<>();
}
