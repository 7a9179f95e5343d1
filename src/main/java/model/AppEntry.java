/*
 * Represents one app for the scanners and lists. It is built either from an ApplicationInfo or
 * from a running process, whose name is resolved to an ApplicationInfo. The scanners fill
 * memoryBytes, selected, permissions and virusName in place after construction. getLabel resolves
 * the display name once through the PackageManager and caches it. When no ApplicationInfo is
 * available it falls back to the package name, then the process name.
 */
package model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.CleanResultHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One installed app as the scanners, the lists and the pickers see it: its ApplicationInfo (or the
 * running process it was found through), the memory it holds, whether it is selected, and for the
 * antivirus scan the dangerous permissions it holds and the signature name its APK size matched.
 */
public class AppEntry {
    /**
     * Kept so getLabel can look up the label later without a Context.
     */
    public final PackageManager packageManager;
    public ApplicationInfo appInfo;
    /**
     * Stays null for entries built from an ApplicationInfo.
     */
    public ActivityManager.RunningAppProcessInfo processInfo;
    /** Memory held by the app's process, in bytes. */
    public long memoryBytes;
    public boolean selected;
    /** False keeps a picker's switch at its stored state. */
    public boolean selectable = true;
    public List<CleanResultHolder.PermissionType> permissions = new ArrayList<>();
    /** Name of the signature that matched the APK size; empty when none matched. */
    public String virusName = "";
    /**
     * Cache for getLabel; once set it is never recomputed, even if appInfo changes afterwards.
     */
    private String label;

    public AppEntry(Context context, ApplicationInfo appInfo) {
        this.packageManager = context.getPackageManager();
        this.appInfo = appInfo;
    }

    /** Looks the ApplicationInfo up by the process name; it stays null when that fails. */
    public AppEntry(Context context, ActivityManager.RunningAppProcessInfo processInfo) {
        this.packageManager = context.getPackageManager();
        this.processInfo = processInfo;
        try {
            // The process name is used as a package name, so this works only when they match; a
            // process like "pkg:remote" throws NameNotFoundException and leaves appInfo null.
            this.appInfo = packageManager.getApplicationInfo(processInfo.processName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.appInfo = null;
        }
    }

    /** The app's label, read once; the package name when there is no label. */
    public String getLabel() {
        if (label == null) {
            // A null appInfo skips the lookup and goes to the fallbacks below.
            CharSequence text = appInfo == null ? null : packageManager.getApplicationLabel(appInfo);
            if (text != null && text.length() > 0) {
                label = text.toString();
            } else if (appInfo != null) {
                label = appInfo.packageName;
            } else {
                // With neither an ApplicationInfo nor a process, the label is the empty string
                // rather than null.
                label = processInfo == null ? "" : processInfo.processName;
            }
        }
        return label;
    }
}
