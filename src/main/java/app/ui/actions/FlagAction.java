/*
 * Packages one of two deferred UI steps as a Callable: launching the junk-file screen with a
 * boolean extra, or setting the notification-clean switch and reporting its new state. The
 * constructor chosen fixes both kind and the type stored in target, and call() casts target back
 * according to kind.
 */
package app.ui.actions;

import android.content.Intent;

import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.cleanNotification.NotificationCleanSettingActivity;
import com.pelletra.supercleanerpro.screen.junkfile.JunkFileActivity;

import java.util.concurrent.Callable;

public final class FlagAction implements Callable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagAction(BaseActivity activity, boolean flag) {
        kind = 0;
        target = activity;
        this.flag = flag;
    }

    public FlagAction(NotificationCleanSettingActivity activity, boolean flag) {
        kind = 1;
        target = activity;
        this.flag = flag;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only kind 0 is handled in the switch; every other kind falls through to the notification
        // branch, which is how the second constructor's kind 1 is served.
        switch (kind) {
            case 0: {
                final BaseActivity baseActivity = (BaseActivity) target;
                Intent junkFileIntent = new Intent(baseActivity, JunkFileActivity.class);
                junkFileIntent.putExtra("FIRST_FEATURE", flag);
                baseActivity.startActivity(junkFileIntent);
                return null;
            }
        }
        NotificationCleanSettingActivity notificationCleanSettingActivity = (NotificationCleanSettingActivity) target;
        notificationCleanSettingActivity.swCleanNotification.setChecked(this.flag);
        // The handler receives the switch's state read back after setChecked, not the flag field
        // directly.
        notificationCleanSettingActivity.onCleanNotificationChanged(notificationCleanSettingActivity.swCleanNotification.isChecked());
        return null;
    }
}
