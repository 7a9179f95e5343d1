package app.ui.actions;

import android.app.Activity;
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
          final BaseActivity baseActivity;
          baseActivity = activity;
          final ScreenOpenAction smartChargerAction;
          // Kind 4 has no case, so it reaches the default and opens smart charger.
          smartChargerAction = new ScreenOpenAction(baseActivity, 4);
          // Keep the action so it can run once the permission is granted
          baseActivity.pendingActions.clear();
          // After the clear, this is the only pending action.
          baseActivity.pendingActions.add(smartChargerAction);
          // The write-settings grant only exists from API 23. On older versions this branch is
          // skipped and smart charger opens at once.
          if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(baseActivity)) {
            final Job task;
            task = baseActivity.permissionTask;
            // The earlier permission task is cancelled so that only one is running at a time.
            if (task != null) {
              task.cancel(null);
            }
            baseActivity.permissionTask = baseActivity.launchWriteSettingsPoll();
            // Accepting the dialog runs PermissionGrantedAction kind 3, which opens the
            // write-settings screen for this app.
            DialogAskPermission.newInstance("android.settings.action.MANAGE_WRITE_SETTINGS", new PermissionGrantedAction(baseActivity, 3)).show(baseActivity.getSupportFragmentManager(), DialogAskPermission.class.getName());
          } else {
            // The permission is already held, so the action runs now on this thread.
            smartChargerAction.call();
          }
          return null;
        }
        case 1: {
          final BaseActivity baseActivity;
          baseActivity = activity;
          // Once the feature opens, kind 3 follows and shows the lock splash.
          baseActivity.requestDrawOverlayPermission(FeatureType.APP_LOCK, false, new ScreenOpenAction(baseActivity, 3));
          return null;
        }
        case 2: {
          final Intent lockAppIntent;
          final Activity activity;
          activity = this.activity;
          lockAppIntent = new Intent(activity, AntivirusActivity.class);
          activity.startActivity(lockAppIntent);
          return null;
        }
        case 3: {
          final Intent lockAppIntent;
          final Activity phoneBoosterIntent;
          phoneBoosterIntent = this.activity;
          lockAppIntent = new Intent(phoneBoosterIntent, SplashLockActivity.class);
          phoneBoosterIntent.startActivity(lockAppIntent);
          return null;
        }
      }
      Intent intent;
      final Activity deepCleanIntent;
      deepCleanIntent = this.activity;
      intent = new Intent(deepCleanIntent, SmartChargerActivity.class);
      deepCleanIntent.startActivity(intent);
      return null;
    }
  }
