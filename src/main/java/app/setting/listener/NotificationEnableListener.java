/*
 * Cancel handler for the turn-off notification dialog. It closes the dialog and sets the settings
 * notification switch back on.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

public final class NotificationEnableListener implements DialogInterface.OnClickListener {
	public final SettingActivity activity;

	public NotificationEnableListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.swNotificationToggle.setChecked(true);
	}
}
