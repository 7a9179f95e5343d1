/*
 * Click handler for three settings rows chosen by kind: 0 toggles the uninstall APK scan, 1 the
 * install APK scan, and any other kind real-time protection. Each case flips the stored flag and
 * mirrors it on its switch. It then asks for draw-overlay permission, passing a SettingRefreshTask
 * that requests storage permission next.
 */
package app.setting.listener;

import android.view.View;

import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

import app.util.AppPreferences;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The new value comes from the stored flag, not the switch, so the switch is set
                // to match the saved state.
                boolean scan = !AppPreferences.isScanUninstallApk();
                AppPreferences.prefs.edit().putBoolean("scan uninstaill apk", scan).apply();
                activity.swUninstall.setChecked(scan);

                try {
                    // Exceptions from the permission request are printed, and the preference stays
                    // saved.
                    activity.requestDrawOverlayPermission(null, true, new SettingRefreshTask(activity, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                boolean scanInstall = !AppPreferences.isScanInstallApk();
                AppPreferences.prefs.edit().putBoolean("scan isntall apk", scanInstall).apply();
                activity.swInstall.setChecked(scanInstall);

                try {
                    // The task kind here is 2, while the default case passes 1.
                    activity.requestDrawOverlayPermission(null, true, new SettingRefreshTask(activity, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                boolean protection = !AppPreferences.isRealTimeProtection();
                AppPreferences.prefs.edit().putBoolean("protection real time", protection).apply();
                activity.swProtectRealTime.setChecked(protection);

                try {
                    activity.requestDrawOverlayPermission(null, true, new SettingRefreshTask(activity, 1));
                } catch (Exception e) {
                }
                break;
        }
    }
}
