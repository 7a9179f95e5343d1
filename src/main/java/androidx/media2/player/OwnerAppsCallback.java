/*
 * Holds a reference to the object that receives the app list and has no behavior of its own, so
 * callers read owner directly.
 */
package androidx.media2.player;

import app.task.AppListHolder;

/**
 * The callback that LaunchableAppsLoader hands the loaded app list through: owner is the screen that
 * receives it (the AppManagerActivity; DispatchCallback also builds one around another owner).
 */
public final class OwnerAppsCallback implements AppListHolder.AppsCallback {
    public final Object owner;

    public OwnerAppsCallback(Object owner) {
        this.owner = owner;
    }
}
