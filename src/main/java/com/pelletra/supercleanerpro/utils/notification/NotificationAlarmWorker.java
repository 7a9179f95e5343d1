package com.pelletra.supercleanerpro.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.main.MainActivity;

import app.notification.NotificationHelper;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.CleanResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Worker that posts one of four prompt notifications while the app is not in the foreground. The
 * prompt is chosen at random among those turned on in Settings, not from any measured device state.
 */
public final class NotificationAlarmWorker extends Worker {
    public NotificationAlarmWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public ListenableWorker.Result doWork() {
        Log.d("!!!", "NotificationAlarmWorker: Doing work");
        NotificationHelper.getInstance();
        Context context = getApplicationContext();
        // Each id serves as the notification id, the channel id and the PendingIntent request
        // code. A repeat of one kind replaces only its own earlier post.
        // Only the reminders that are on (Settings: delay or junk remind days not 0) are drawn from.
        List<Integer> notifications = new ArrayList<>();
        if (AppPreferences.getThirdDelay() != 0L) notifications.add(10006);
        if (AppPreferences.getSecondDelay() != 0L) notifications.add(10005);
        if (AppPreferences.getJunkRemindDays() != 0) notifications.add(10007);
        if (AppPreferences.getFirstDelay() != 0L) notifications.add(10004);
        // Nothing is posted while the app is in front or with every reminder off, and the run
        // still reports success.
        if (CleanMasterApp.isForeground) {
            Log.d("!!!", "App is opened");
        } else if (!notifications.isEmpty()) {
            showReminder(context, notifications.get(new Random().nextInt(notifications.size())));
        }

        return Result.success();
    }

    /** Posts the reminder with this id (10004 boost, 10005 cooler, 10006 battery, 10007 junk). */
    public static void showReminder(Context context, int randomNotificationId) {
        NotificationManager notifiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every id the worker draws sets the icon in its branch. An id added without a branch
        // would keep 0 here.
        int smallIconId = 0;
        Intent mNotificationIntent = new Intent(context, MainActivity.class);
        mNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_alarm);
        if (randomNotificationId == 10007) {
            // title
            mContentView.setTextViewText(R.id.tv_title, context.getString(R.string.detect_junk_file));
            // content
            mContentView.setTextViewText(R.id.tv_content, context.getString(R.string.use_junk_file));
            //icon
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_notifi_junk_file);
            mContentView.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context, icon));
            //button
            mContentView.setTextViewText(R.id.tv_action, context.getString(R.string.clean));

            // MainActivity receives the feature id under the key "alarm open funtion", spelled as
            // is.
            mNotificationIntent.putExtra("alarm open funtion", CleanResultHolder.FeatureType.JUNK_FILES.id);
            smallIconId = R.drawable.ic_notifi_small_junk_file;
        } else if (randomNotificationId == 10004) {
            // title
            mContentView.setTextViewText(R.id.tv_title, context.getString(R.string.ram_going_full));
            // content
            mContentView.setTextViewText(R.id.tv_content, context.getString(R.string.use_phone_boost));
            //icon
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_notifi_phone_boost);
            mContentView.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context, icon));
            //button
            mContentView.setTextViewText(R.id.tv_action, context.getString(R.string.optimize));

            mNotificationIntent.putExtra("alarm open funtion", CleanResultHolder.FeatureType.PHONE_BOOST.id);
            smallIconId = R.drawable.ic_notifi_small_phone_boost;
        } else if (randomNotificationId == 10005) {
            // title
            mContentView.setTextViewText(R.id.tv_title, context.getString(R.string.phone_is_hot));
            // content
            mContentView.setTextViewText(R.id.tv_content, context.getString(R.string.use_cpu_cleaner));
            //icon
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_notifi_cpu_hot);
            mContentView.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context, icon));
            //button
            mContentView.setTextViewText(R.id.tv_action, context.getString(R.string.fix));

            mNotificationIntent.putExtra("alarm open funtion", CleanResultHolder.FeatureType.CPU_COOLER.id);
            smallIconId = R.drawable.ic_notifi_small_cpu_hot;
        } else if (randomNotificationId == 10006) {
            // title
            mContentView.setTextViewText(R.id.tv_title, context.getString(R.string.battery_low));
            // content
            mContentView.setTextViewText(R.id.tv_content, context.getString(R.string.use_save_battery));
            //icon
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_notifi_battery_low);
            mContentView.setImageViewBitmap(R.id.im_icon, AppUtils.drawableToBitmap(context, icon));
            //button
            mContentView.setTextViewText(R.id.tv_action, context.getString(R.string.save));

            mNotificationIntent.putExtra("alarm open funtion", CleanResultHolder.FeatureType.POWER_SAVING.id);
            smallIconId = R.drawable.ic_notifi_small_battery_low;
        }
        // Distinct request codes keep the four PendingIntents apart. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing one with the same code.
        PendingIntent mContentIntent = PendingIntent.getActivity(context, randomNotificationId, mNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            // Creating a channel with an id that already exists does not duplicate it, so
            // repeated runs are harmless.
            NotificationChannel mChannel = new NotificationChannel(randomNotificationId + "",
                    name, NotificationManager.IMPORTANCE_HIGH);
            notifiManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, randomNotificationId + "")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCustomContentView(mContentView)
                .setContentIntent(mContentIntent)
                .setSmallIcon(smallIconId);
        notifiManager.notify(randomNotificationId, mBuilder.build());
    }
}
