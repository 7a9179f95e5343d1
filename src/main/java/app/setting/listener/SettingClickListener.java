package app.setting.listener;

import android.view.View;

import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

import app.util.AppPreferences;

/**
 * kind picks the row. 0 is the uninstall-APK scan and 1 the install-APK scan. Anything else is
 * real-time protection.
 */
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
                SettingActivity a = activity;
                // The new value is stored and shown on the switch before overlay permission is
                // asked for, so it stays set even if the request throws.
                boolean scan = !AppPreferences.isScanUninstallApk();
                AppPreferences.prefs.edit().putBoolean("scan uninstaill apk", scan).apply();
                a.swUninstall.setChecked(scan);

                try {
                    // The refresh task's kind has no effect. Every kind asks for storage
                    // permission the same way.
                    a.requestDrawOverlayPermission(null, true, new SettingRefreshTask(a, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                SettingActivity b = activity;
                boolean scanInstall = !AppPreferences.isScanInstallApk();
                AppPreferences.prefs.edit().putBoolean("scan isntall apk", scanInstall).apply();
                b.swInstall.setChecked(scanInstall);

                try {
                    b.requestDrawOverlayPermission(null, true, new SettingRefreshTask(b, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                SettingActivity c = activity;
                boolean b0 = !AppPreferences.isRealTimeProtection();
                AppPreferences.prefs.edit().putBoolean("protection real time", b0).apply();
                c.swProtectRealTime.setChecked(b0);

                try {
                    c.requestDrawOverlayPermission(null, true, new SettingRefreshTask(c, 1));
                } catch (Exception e) {
                }
                break;
        }
    }
}
