/*
 * Handles a pick in the junk reminder interval dialog. It shows the chosen label, stores the
 * matching day count, then reschedules the reminder or only shows a debug toast.
 */
package app.setting.listener;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

import app.util.AppPreferences;
import app.util.AppUtils;

import debug.DebugToast;

public final class RemindTimeSelectListener implements DialogInterface.OnClickListener {
	public final SettingActivity activity;
	public final ArrayAdapter adapter;

	public RemindTimeSelectListener(SettingActivity activity, ArrayAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String item = (String) adapter.getItem(which);
		activity.tvTimeRemind.setText(item);
		// Positions 0 to 3 map to 1, 3, 7 and 0 days. Any other position leaves the stored value
		// as it was, and the check below reads that stored value.
		if (which == 0) {
			AppPreferences.setJunkRemindDays(1);
		} else if (which == 1) {
			AppPreferences.setJunkRemindDays(3);
		} else if (which == 2) {
			AppPreferences.setJunkRemindDays(7);
		} else if (which == 3) {
			AppPreferences.setJunkRemindDays(0);
		}

		// Zero days only shows a debug toast. Any other value schedules the junk reminder again.
		if (AppPreferences.getJunkRemindDays() != 0) {
			AppUtils.createAlarmNotification(true);
		} else {
			DebugToast.show(activity, "alarm junk file");
		}
	}
}
