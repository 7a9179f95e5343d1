/*
 * Turns battery and charger broadcasts into alerts, and keeps a "power connected" flag in shared
 * preferences as the state shared between them. Battery-change broadcasts refresh batteryInfo.
 * When the battery reports full while that flag and the full-battery setting are both on, they
 * post a throttled "battery full" notification with a sound. Plugging in sets the flag; on Android
 * 10 and later it also posts a "smart charge" notification with a full-screen intent, sound and
 * vibration, and on older versions it opens SmartChargerBoostActivity directly. Unplugging clears
 * the flag.
 */
package com.pelletra.supercleanerpro.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.model.BatteryInfo;
import com.pelletra.supercleanerpro.screen.smartCharger.SmartChargerBoostActivity;

import app.overlay.ads.PrefsUtil;

import app.notification.NotificationHelper;

import app.util.AppPreferences;
import app.util.PermissionChecker;

import org.litepal.LitePalApplication;

public class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * Overwritten from the extras of every battery-change broadcast; this class only writes it.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();

    /**
     * Set first in onReceive because the notification code and the charger branch read this field
     * rather than the parameter.
     */
    public Context context;

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        this.context = receiverContext;
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Absent extras leave level at 0 and the other numbers at -1, so -1 means the value
            // was not reported.
            batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryInfo.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            batteryInfo.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            batteryInfo.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (batteryInfo.status == BatteryManager.BATTERY_STATUS_FULL) {
                // Both flags default to false, so nothing is shown until a plug-in broadcast has
                // set "power connected" and the full-battery setting is on.
                if (AppPreferences.prefs.getBoolean("power connected", false) && AppPreferences.prefs.getBoolean("turn on notifi battery full", false)) {
                    NotificationHelper.getInstance();
                    // at most one "battery full" notification every five minutes
                    if (System.currentTimeMillis() - AppPreferences.prefs.getLong("notification battery full", 0L) > 300000L) {
                        // The time is saved before the isBlockedTime check, so a broadcast that
                        // passes the throttle but is then blocked still restarts the wait.
                        // Example: saved at T, a full broadcast at T+200000 ms is skipped since
                        // 200000 is not above 300000; one at T+300001 ms passes.
                        AppPreferences.prefs.edit().putLong("notification battery full", System.currentTimeMillis()).apply();
                        if (PermissionChecker.isBlockedTime()) {
                            NotificationManager notificationManager = (NotificationManager) receiverContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                int importance = NotificationManager.IMPORTANCE_HIGH;
                                String name = receiverContext.getString(R.string.app_name);
                                NotificationChannel mChannel = new NotificationChannel("10003", name, importance);
                                notificationManager.createNotificationChannel(mChannel);
                            }
                            RemoteViews remoteView = new RemoteViews(receiverContext.getPackageName(), R.layout.layout_notification_battery_full);
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "10003");
                            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            mBuilder.setCustomContentView(remoteView);
                            mBuilder.setSmallIcon(R.drawable.ic_charge_full_reminder);


                            // Reusing id 10003 replaces an earlier full-battery notification
                            // instead of adding another.
                            notificationManager.notify(10003, mBuilder.build());
                            // A failure to find or play the default sound is only printed; the
                            // notification is already posted by then.
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone ringtone = RingtoneManager.getRingtone(receiverContext, notification);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            // Sets the flag the battery-full branch requires; the unplug branch below clears it.
            PrefsUtil.putBoolean(AppPreferences.prefs, "power connected", true);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelName = context.getString(R.string.smart_charge);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel mChannel = new NotificationChannel("666", channelName, importance);
                    mChannel.setDescription(context.getString(R.string.smart_charge));
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.BLUE);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                }
                Intent chargerIntent = new Intent(context, SmartChargerBoostActivity.class);
                chargerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both PendingIntents use request code 0 but name different activities, so the
                // system keeps them apart.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, chargerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent cancelIntent = new Intent(context, NotificationActivity.class);
                // This action opens NotificationActivity, which cancels notification 10 and
                // closes; FLAG_CANCEL_CURRENT replaces any older cancel intent.
                PendingIntent cancelContentIntent = PendingIntent.getActivity(context, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "666");
                mBuilder.setSmallIcon(R.drawable.ic_notification);
                mBuilder.setContentTitle(context.getString(R.string.smart_charge));
                // Priority only matters where channels do not exist; here the importance of
                // channel 666 governs.
                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                mBuilder.setFullScreenIntent(contentIntent, true);

                String boostLabel = context.getString(R.string.Notificationbarcleanup_RightNow);
                // The boost button shares contentIntent with the full-screen intent, so both open
                // the charger screen.
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_phone_booster, boostLabel, contentIntent));
                String cancelLabel = context.getString(R.string.cancel);
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_junk_file, cancelLabel, cancelContentIntent));
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 10 replaces an earlier smart-charge notification and is the id the cancel
                // action removes.
                mNotificationManager.notify(10, mBuilder.build());

                try {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
                    ringtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A one-second pulse at default amplitude, requested through LitePal's application
                // context.
                Vibrator vibrator = (Vibrator) LitePalApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    vibrator.vibrate(1000);
            }
            else{
                Intent chargerIntent = new Intent(context, SmartChargerBoostActivity.class);
                // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK empties
                // any task it would join first.
                chargerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LitePalApplication.getContext().startActivity(chargerIntent);
            }

        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            PrefsUtil.putBoolean(AppPreferences.prefs, "power connected", false);
        }
    }

}
