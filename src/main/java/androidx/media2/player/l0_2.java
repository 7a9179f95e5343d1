package androidx.media2.player;

import app.task.AppListHolder;

/**
 * The callback that LaunchableAppsLoader hands the loaded app list through: b is the screen that
 * receives it (the AppManagerActivity; DispatchCallback also builds one around another owner).
 */
public final class l0_2 implements AppListHolder.AppsCallback {
    public final Object b;

    public l0_2(Object b) {
        this.b = b;
    }
}
