/*
 * Builds and posts notifications from custom RemoteViews layouts. postSpamNotification shows the
 * icon of the app behind a status-bar notification and a count. Its button sends a broadcast whose
 * action is this class's package name. postAlarmNotification shows an install or uninstall alert
 * that opens a scan activity, depending on the id. cancelNotification removes any of these by id.
 * Android O and later need a channel, so each post method creates its channel before posting.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppInstallActivity;
import com.pelletra.supercleanerpro.screen.antivirus.ScanAppUninstallActivity;

import app.util.AppUtils;

import com.pelletra.supercleanerpro.R;

public class NotificationHelper {


    /**
     * Evaluates to "app.notification" and is used as the broadcast action for button clicks; the
     * packageName parameter of postAlarmNotification hides this field.
     */
    public static final String packageName = NotificationHelper.class.getPackage().getName();


    public NotificationHelper() {
    }

    /**
     * Uses the application-wide context, so it can be called without an Activity; pass 10002 to
     * remove the spam notification.
     */
    public void cancelNotification(int id) {

        Log.d("@@@", "cancelNotificationClean: " + id);
        Context context = CleanMasterApp.instance;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d("@@@", "cancelNotificationClean: notification");

        notificationManager.cancel(id);
    }

    /**
     * Posts the clean notification showing the app icon of the given notification and a count
     *
     * @param sbn   notification whose app icon is shown
     * @param count number shown as the content text
     */
    public void postSpamNotification(StatusBarNotification sbn, int count) {
        Log.d("@@@", "postNotificationSpam: ");
        Context context = CleanMasterApp.instance;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Channels exist only from Android O; this one's id is the app name string, which the
        // builder below must use as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("@@@", "postNotificationSpam: if");
            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.app_name), "message", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
        } else {
            // Before O the channel id is not used, so null is passed.
            builder = new NotificationCompat.Builder(context, (String) null);
            Log.d("@@@", "postNotificationSpam: else");
        }
        Log.d("@@@", "postNotificationSpam: if2");
        RemoteViews view = new RemoteViews(context.getPackageName(), com.pelletra.supercleanerpro.R.layout.layout_notification_clean);
        // Shows the icon of the app that posted the given notification, not this app's own icon.
        view.setImageViewBitmap(com.pelletra.supercleanerpro.R.id.icon_iv, AppUtils.getAppIcon(context, sbn.getPackageName()));
        view.setTextViewText(com.pelletra.supercleanerpro.R.id.tv_content, count + "");
        // The view id doubles as the request code and the click extra, so each button gets its own
        // PendingIntent.
        view.setOnClickPendingIntent(com.pelletra.supercleanerpro.R.id.tv_clean_spam, createButtonClickIntent(context, com.pelletra.supercleanerpro.R.id.tv_clean_spam));

        builder.setContent(view);
        builder.setSmallIcon(com.pelletra.supercleanerpro.R.drawable.ic_notifi_small_hide);
        builder.setAutoCancel(true);

        // A fixed id means each new spam post replaces the previous one instead of stacking.
        int idNotification = 10002;
        notificationManager.notify(idNotification, builder.build());
        Log.d("@@@", "postNotificationSpam: " + idNotification);
    }

    /**
     * Thong bao sau khi cai dat 10008 -- ung dung moi 10009 -- go ung dung
     */

    public void postAlarmNotification(Context context, String packageName, int notificationId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews view = new RemoteViews(context.getPackageName(), com.pelletra.supercleanerpro.R.layout.layout_notification_alarm);

        Intent notificationIntent = null;
        int smallIcon = 0;

        // Only 10008 and 10009 set the view text, the icon, the click intent and the small icon.
        switch (notificationId) {
            case 10009:
                notificationIntent = new Intent(context, ScanAppUninstallActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The scan activity gets the affected package under the key "package recerver
                // data".
                notificationIntent.putExtra("package recerver data", packageName);
                smallIcon = com.pelletra.supercleanerpro.R.drawable.ic_notifi_small_junk_file;

                view.setTextViewText(com.pelletra.supercleanerpro.R.id.tv_title, context.getString(com.pelletra.supercleanerpro.R.string.dectect_apk_uninstall));
                view.setTextViewText(com.pelletra.supercleanerpro.R.id.tv_content, context.getString(com.pelletra.supercleanerpro.R.string.conduct_cleanup));
                view.setImageViewBitmap(com.pelletra.supercleanerpro.R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(com.pelletra.supercleanerpro.R.drawable.ic_junk_file)));
                view.setViewVisibility(com.pelletra.supercleanerpro.R.id.tv_action, View.GONE);
                break;
            case 10008:
                notificationIntent = new Intent(context, ScanAppInstallActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationIntent.putExtra("package recerver data", packageName);
                smallIcon = com.pelletra.supercleanerpro.R.drawable.ic_debug;

                view.setTextViewText(com.pelletra.supercleanerpro.R.id.tv_title, context.getString(com.pelletra.supercleanerpro.R.string.dectect_apk_install));
                view.setTextViewText(com.pelletra.supercleanerpro.R.id.tv_content, context.getString(com.pelletra.supercleanerpro.R.string.conduct_scan_virus));
                view.setImageViewBitmap(com.pelletra.supercleanerpro.R.id.im_icon, AppUtils.drawableToBitmap(context,context.getResources().getDrawable(com.pelletra.supercleanerpro.R.drawable.ic_security_guide)));
                view.setViewVisibility(com.pelletra.supercleanerpro.R.id.tv_action, View.GONE);
                break;
        }

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The notification id is the request code, so the install and uninstall intents stay
            // separate; FLAG_UPDATE_CURRENT loads the latest package name into an existing one.
            contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String channelName = context.getString(R.string.app_name);
            // The channel id is the notification id as text, for example "10008", which the
            // builder below must match.
            NotificationChannel notificationChannel = new NotificationChannel(notificationId + "", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationId + "");

        // Priority applies before O; from O the channel's high importance decides how the alert is
        // shown.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCustomContentView(view);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(smallIcon);

        // Reusing the id replaces an earlier alert of the same kind.
        notificationManager.notify(notificationId, builder.build());

    }


    /**
     * Returns a new helper on every call; the class has no instance fields, so any instance
     * behaves the same.
     */
    public static synchronized NotificationHelper getInstance() {
        return new NotificationHelper();
    }

    public PendingIntent createButtonClickIntent(Context context, int type) {

        Log.d("@@@", "onButtonNotificationClick: ");
        // The action is the package-name field, so a receiver must filter on that string to get
        // clicks.
        Intent intent = new Intent(packageName);
        // type, a view id, is read back from "extra click button" to tell which button was
        // pressed.
        intent.putExtra("extra click button", type);
        return PendingIntent.getBroadcast(context, type, intent, 0);
    }
}
