/*
 * Orders items by one of several fixed keys chosen at construction, and exposes the keys through
 * shared constants. Key 0 orders app entries by label, ignoring case, and key 2 orders result
 * entries by ascending size. The comparator is raw, so each key casts both arguments to its own
 * type and throws ClassCastException when given any other type.
 */
package app.task;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.my.target.cx;
import com.my.target.cz;

import da.ResultEntry;
import model.AppEntry;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public static final ItemComparator byLabel;
    /**
     * Key 1 compares exactly like key 0, so byLabelSecondary and byLabel give the same order.
     */
    public static final ItemComparator byLabelSecondary = new ItemComparator(1);
    public static final ItemComparator bySize = new ItemComparator(2);
    public static final ItemComparator byTrackGroup = new ItemComparator(3);
    public static final ItemComparator byLabelFallback = new ItemComparator(4);

    static {
        byLabel = new ItemComparator(0);
}

    public final int sortKey;

    public ItemComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                AppEntry appEntry = (AppEntry) first;
                AppEntry appEntry2 = (AppEntry) second;
                return appEntry.getLabel().compareToIgnoreCase(appEntry2.getLabel());
            case 1:
                AppEntry appEntry3 = (AppEntry) first;
                AppEntry appEntry4 = (AppEntry) second;
                return appEntry3.getLabel().compareToIgnoreCase(appEntry4.getLabel());
            case 2:
                ResultEntry resultEntry = (ResultEntry) first;
                ResultEntry resultEntry2 = (ResultEntry) second;
                // Long.compare gives ascending size, so 10 sorts before 200, without the overflow
                // that subtracting two longs could hit.
                return Long.compare(resultEntry.size, resultEntry2.size);
            case 3:
                Integer integer = (Integer) first;
                Integer integer2 = (Integer) second;
                int[] trackSelectorData = DefaultTrackSelector.d;
                return 0;
            default:
                return cz.b((cx) first, (cx) second);
        }
    }
}
