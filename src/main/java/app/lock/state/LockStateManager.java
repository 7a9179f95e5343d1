/*
 * Keeps per-app lock state in CommLockInfo rows. loadApps builds the list from launcher activities
 * and creates rows for apps it has not seen. updateLockState changes the list lock and starts or
 * stops LockService to match. setLocked and needsUnlock track whether a locked app has been opened
 * with the pattern since. isSetUnLock is shared by both paths: any list change clears it.
 */
package app.lock.state;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.pelletra.supercleanerpro.lock.model.CommLockInfo;
import com.pelletra.supercleanerpro.lock.service.LockService;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.lock.support.LockInfoDeduplicator;

/**
 * Keeps each app's lock state in its CommLockInfo row: whether the user locked it in the list
 * (updateLockState, which starts LockService, or stops it once no app is locked), and whether it
 * is locked right now or was opened with the right pattern (setLocked).
 */
public class LockStateManager {
    public final Context context;

    public LockStateManager(Context context) {
        this.context = context;
    }

    /** The launchable apps other than this one, by name; apps seen the first time get an unlocked row. */
    public List<CommLockInfo> loadApps() {
        PackageManager packageManager = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<CommLockInfo> apps = new ArrayList<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // This app's own package is skipped, so it never appears in its list.
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            // An existing row keeps its flags; only unknown packages get a new row, saved at once
            // and unlocked.
            CommLockInfo info = find(packageName);
            if (info == null) {
                info = new CommLockInfo(packageName, resolveInfo.loadLabel(packageManager).toString());
                info.save();
            }
            apps.add(info);
        }
        // A package with several launcher activities is resolved more than once and find returns
        // its row each time, so duplicates are removed here.
        List<CommLockInfo> unique = LockInfoDeduplicator.uniqueByPackage(apps);
        Collections.sort(unique, new Comparator<CommLockInfo>() {
            @Override
            public int compare(CommLockInfo a, CommLockInfo b) {
                // String.valueOf turns a null name into the text null, so a missing name cannot
                // make the sort throw.
                return String.valueOf(a.getAppName()).compareToIgnoreCase(String.valueOf(b.getAppName()));
            }
        });
        return unique;
    }

    /** The row of packageName, or null. */
    public CommLockInfo find(String packageName) {
        List<CommLockInfo> rows = DataSupport.where("packageName = ?", packageName).find(CommLockInfo.class);
        // When several rows share a package, only the first one found is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Locks or unlocks packageName in the list; locking starts the service that watches the apps. */
    public void updateLockState(String packageName, boolean locked) {
        ContentValues values = new ContentValues();
        // Clearing isSetUnLock with every list change means an app must be unlocked again after it
        // is relocked.
        values.put("isLocked", locked);
        values.put("isSetUnLock", false);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
        // Locking always starts the service. Unlocking stops it only when hasLockedApps, checked
        // after this update, finds no other locked row.
        if (locked) {
            LockService.start(context);
        } else if (!hasLockedApps()) {
            context.stopService(new Intent(context, LockService.class));
        }
    }

    /** Marks packageName as locked again (true) or as opened with the right pattern (false). */
    public void setLocked(String packageName, boolean locked) {
        ContentValues values = new ContentValues();
        // Stored inverted: setLocked(p, false) writes isSetUnLock true, which keeps needsUnlock(p)
        // false until setLocked(p, true) or updateLockState runs for p.
        values.put("isSetUnLock", !locked);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /** Whether packageName is locked in the list and has not been opened with the pattern since. */
    public boolean needsUnlock(String packageName) {
        CommLockInfo info = find(packageName);
        // A package with no row never needs unlocking.
        return info != null && info.isLocked() && !info.isSetUnLock();
    }

    /** Whether any app is locked in the list. */
    public boolean hasLockedApps() {
        return !DataSupport.where("isLocked = ?", "1").find(CommLockInfo.class).isEmpty();
    }
}
