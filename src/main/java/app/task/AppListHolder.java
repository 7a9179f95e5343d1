/*
 * Holds a replaceable, shared list of installed apps and an empty callback marker type.
 */
package app.task;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListHolder {
    public List<ApplicationInfo> apps = new ArrayList<>();

    public interface AppsCallback {
    }
}
