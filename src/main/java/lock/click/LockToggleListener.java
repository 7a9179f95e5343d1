/*
 * Click handler for two lock setting checkboxes: index 0 flips the hide-pattern preference and any
 * other index flips vibration. Each click writes the new value to shared preferences and mirrors
 * it on the checkbox.
 */
package lock.click;

import android.view.View;

import app.util.AppPreferences;

import com.pelletra.supercleanerpro.lock.activities.setting.LockSettingLockActivity;

public final class LockToggleListener implements View.OnClickListener {
	public final int index;
	public final LockSettingLockActivity activity;

	public LockToggleListener(LockSettingLockActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (index) {
			case 0: {
				// The flip starts from the stored value, not the checkbox; a missing key counts as
				// false, so the first click stores true.
				boolean next = !AppPreferences.prefs.getBoolean("cbHidePattern", false);
				AppPreferences.prefs.edit().putBoolean("cbHidePattern", next).apply();
				activity.hidePatternBox.setChecked(next);
				break;
			}
			default: {
				boolean next = !AppPreferences.prefs.getBoolean("cbVibration", false);
				AppPreferences.prefs.edit().putBoolean("cbVibration", next).apply();
				activity.vibrationBox.setChecked(next);
			}
		}
	}
}
