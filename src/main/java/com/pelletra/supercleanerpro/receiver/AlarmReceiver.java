package com.pelletra.supercleanerpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelletra.supercleanerpro.utils.notification.NotificationAlarmWorker;

import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Receives the junk reminder alarm ("com.app.action.alarmmanager"): while the junk reminder is on it
 * posts the junk reminder and schedules the next one after the chosen number of days.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppPreferences.getJunkRemindDays() != 0) {
			NotificationAlarmWorker.showReminder(context, 10007);
			AppUtils.createAlarmNotification(false);
		}
	}
}
