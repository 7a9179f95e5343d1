package collector;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a media2 player internal (media2 is not served) that the copied media2 tasks name:
 * the analytics collector with its queue of media periods. */
public class PlaybackCollector {
    public final Queue queue = new Queue();

    public void onPeriodReleased(int index, Object id) {
        queue.items.removeIf(p -> p.index == index);
    }

    /** The media periods known to the collector. */
    public static class Queue {
        public final List<PeriodInfo> items = new ArrayList<>();
    }

    /** One media period. */
    public static class PeriodInfo {
        public final int index;
        public final Object id;

        public PeriodInfo(int index, Object id) {
            this.index = index;
            this.id = id;
        }
    }
}
