/*
 * Callable run after the draw-overlay permission step on the settings screen. Every kind requests
 * storage permission on the activity with the no-op callable as its follow-up, then returns null.
 */
package app.setting.listener;

import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

import java.util.concurrent.Callable;

public final class SettingRefreshTask implements Callable {
    public final int kind;
    public final SettingActivity activity;

    public SettingRefreshTask(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                activity.requestStoragePermission(NoOpCallable.instance);
                break;
            case 1:
                activity.requestStoragePermission(NoOpCallable.instance);
                break;
            default:
                activity.requestStoragePermission(NoOpCallable.instance);
                break;
        }
        return null;
    }
}
