/*
 * Orders TimedPath objects by ascending time, comparing the longs directly so that large
 * differences cannot overflow.
 */
package app.recorder;

import java.util.Comparator;

public final class TimestampComparator implements Comparator<TimedPath> {
    @Override
    public int compare(TimedPath o1, TimedPath o2) {
        long time1 = o1.time;
        long time2 = o2.time;
        return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
    }
}
