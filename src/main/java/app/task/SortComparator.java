/*
 * Orders several item types by a fixed key chosen at construction, and exposes the keys through
 * shared constants. The comparator is raw and casts both arguments to the key's type, so mixing
 * types throws ClassCastException.
 */
package app.task;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.my.target.hy;
import com.yandex.mobile.ads.impl.ys;
import com.yandex.mobile.ads.impl.yz;

import da.ScanReport;
import ga.ChartData;
import model.AppEntry;
import model.JunkEntry;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {

    public static final SortComparator byName;
    public static final SortComparator bySize;
    public static final SortComparator byCount;
    public static final SortComparator byInteger ;
    public static final SortComparator byScore ;
    public static final SortComparator byFile;
    public static final SortComparator byDate;

    static {
        // The constants get keys 0 to 6 in declaration order.
        byName = new SortComparator(0);
        bySize= new SortComparator(1);
        byCount= new SortComparator(2);
        byInteger = new SortComparator(3);
        byScore = new SortComparator(4);
        byFile= new SortComparator(5);
        // byDate's key 6 has no case of its own and uses the default branch.
        byDate = new SortComparator(6);
    }

    public final int sortKey;

    public SortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                // This gives the same case-insensitive label order as ItemComparator key 0.
                AppEntry appEntry = (AppEntry) first;
                AppEntry appEntry2 = (AppEntry) second;
                return appEntry.getLabel().compareToIgnoreCase(appEntry2.getLabel());
            case 1:
                JunkEntry junkEntry = (JunkEntry) first;
                JunkEntry junkEntry2 = (JunkEntry) second;
                // The arguments are swapped to give descending size, so 5 MB sorts before 2 MB.
                return Long.compare(junkEntry2.size, junkEntry.size);
            case 2:
                ScanReport.ReportItem reportItem = (ScanReport.ReportItem) first;
                ScanReport.ReportItem reportItem2 = (ScanReport.ReportItem) second;
                return Integer.compare(reportItem.result.count, reportItem2.result.count);
            case 3:
                int[] trackSelectorData = DefaultTrackSelector.d;
                // -1 sorts before every other value, and other values are ordered by their
                // difference, so [3, -1, 1] sorts to [-1, 1, 3].
                return ((Integer) first).intValue() == -1 ? ((Integer) second).intValue() == -1 ? 0 : -1 : ((Integer) second).intValue() == -1 ? 1 : ((Integer) first).intValue() - ((Integer) second).intValue();
            case 4:
                Comparator<ChartData.ChartPoint> pointComparator = ChartData.POINT_COMPARATOR;
                // Float.compare orders values ascending and gives a total order, with NaN after
                // all numbers and -0.0 before 0.0.
                return Float.compare(((ChartData.ChartPoint) first).value, ((ChartData.ChartPoint) second).value);
            case 5:
                return hy.d((File) first, (File) second);
            default:
                return yz.b((ys) first, (ys) second);
        }
    }
}
