/*
 * Runs when the permission dialog reports success and starts the system request that matches kind.
 * Each settings-page branch records the request through AppEvents, opens the system page for a
 * result under its own request code, then starts the guide screen for the same settings action.
 * The storage branch instead asks for runtime permissions directly.
 */
package app.ui.actions;

import app.events.AppEvents;

import android.content.Intent;
import android.net.Uri;

import com.pelletra.supercleanerpro.dialog.DialogAskPermission;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.guildPermission.GuidePermissionActivity;

import androidx.core.app.ActivityCompat;

public final class PermissionGrantedAction  implements DialogAskPermission.OnSuccessListener {
    // Selects which permission request onSuccess() starts
    public final int kind;
    public final BaseActivity activity;

    public PermissionGrantedAction(final BaseActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
    }

    @Override
    public final void onSuccess() {
      // Request codes per kind: 0 usage access 112, 1 notification listener 114, 2 storage 111, 3
      // write settings 115; any other kind goes to overlay permission with 113.
      switch (kind) {
        case 0: {
          AppEvents.reportPermissionAsked("USAGE_ACCESS");
          activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 112);
          GuidePermissionActivity.startWithPermission(activity, "android.settings.USAGE_ACCESS_SETTINGS");
          return;
        }
        case 1: {
          AppEvents.reportPermissionAsked("NOTIFICATION_LISTENER");
          activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 114);
          GuidePermissionActivity.startWithPermission(activity, "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
          return;
        }
        case 2: {
          AppEvents.reportPermissionAsked("STORAGE");
            // Read and write storage are requested together under code 111, with no guide screen,
            // since requestPermissions shows the system's own prompt.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
          return;
        }
        case 3: {
          AppEvents.reportPermissionAsked("WRITE_SETTINGS");
          Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
          // The package: URI points the write-settings page at this app's own entry.
          intent.setData(Uri.parse("package:" + activity.getPackageName()));
          activity.startActivityForResult(intent, 115);
          GuidePermissionActivity.startWithPermission(activity, "android.settings.action.MANAGE_WRITE_SETTINGS");
          return;
        }
      }
      AppEvents.reportPermissionAsked("DRAW_OVERLAY_APPLICATIONS");
      Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
      activity.startActivityForResult(intent, 113);
      GuidePermissionActivity.startWithPermission(activity, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
    }
  }
