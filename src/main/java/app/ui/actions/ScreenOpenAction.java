/*
 * Works with state held on the activity: its pendingActions list and permissionTask job. Kind 0
 * replaces the pending action and, when access is missing, the polling job before asking for
 * write-settings access. Other kinds need no shared state and just start a screen or hand a
 * follow-up action to the overlay request.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.util.CleanResultHolder.FeatureType;

import com.pelletra.supercleanerpro.dialog.DialogAskPermission;
import com.pelletra.supercleanerpro.lock.activities.main.SplashLockActivity;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.antivirus.AntivirusActivity;
import com.pelletra.supercleanerpro.screen.smartCharger.SmartChargerActivity;

import java.util.concurrent.Callable;

import kotlinx.coroutines.Job;

/**
 * Kind 0 checks write settings and then opens smart charger. Kind 1 opens app lock through
 * requestDrawOverlayPermission. Kind 2 opens antivirus, kind 3 the lock splash, and any other kind opens smart
 * charger directly.
 */
public final class ScreenOpenAction  implements Callable {
    // Selects which screen call() opens
    public final int kind;
    public final BaseActivity activity;

    public ScreenOpenAction(final BaseActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
      switch (kind) {
        case 0: {
          // Kind 4 has no case of its own, so it lands on the default branch and opens smart
          // charger without checking the permission again; using kind 0 here would loop back into
          // this branch.
          final ScreenOpenAction smartChargerAction = new ScreenOpenAction(activity, 4);
          // Keep the action so it can run once the permission is granted
          activity.pendingActions.clear();
          activity.pendingActions.add(smartChargerAction);
          // Settings.System.canWrite exists only from API 23, so older versions skip the check and
          // run the action at once.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            final Job task = activity.permissionTask;
            // Cancelling any earlier poll before launching a new one leaves only one
            // write-settings watcher job on the activity.
            if (task != null) {
              task.cancel(null);
            }
            activity.permissionTask = activity.launchWriteSettingsPoll();
            // When the user accepts the dialog, PermissionGrantedAction kind 3 opens the
            // write-settings page for this app.
            DialogAskPermission.newInstance("android.settings.action.MANAGE_WRITE_SETTINGS", new PermissionGrantedAction(activity, 3)).show(activity.getSupportFragmentManager(), DialogAskPermission.class.getName());
          } else {
            smartChargerAction.call();
          }
          return null;
        }
        case 1: {
          activity.requestDrawOverlayPermission(FeatureType.APP_LOCK, false, new ScreenOpenAction(activity, 3));
          return null;
        }
        case 2: {
          activity.startActivity(new Intent(activity, AntivirusActivity.class));
          return null;
        }
        case 3: {
          activity.startActivity(new Intent(activity, SplashLockActivity.class));
          return null;
        }
      }
      activity.startActivity(new Intent(activity, SmartChargerActivity.class));
      return null;
    }
  }
