/*
 * Dialog click handler whose action depends on kind, with two shared instances. Kind 0 removes the
 * notification channel and stores the notification manager as hidden. Any other kind dismisses the
 * dialog and tells DialogHelper it closed.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.pelletra.supercleanerpro.service.ServiceManager;

import app.util.AppPreferences;

import dialog.DialogHelper;

public final class NotificationManagerDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NotificationManagerDialogListener(int kind) {
        this.kind = kind;
    }

    public static final NotificationManagerDialogListener disableAction = new NotificationManagerDialogListener(0);
    public static final NotificationManagerDialogListener dismissAction = new NotificationManagerDialogListener(1);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ServiceManager.instance.removeNotificationChannel();
                // Stores false under the same key that SettingToggleListener sets to true when it
                // restarts the service.
                AppPreferences.prefs.edit().putBoolean("show hide notification manager", false).apply();
                break;
            default:
                dialog.dismiss();
                DialogHelper.instance.onDialogClosed();
                break;
        }
    }
}
