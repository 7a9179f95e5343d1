package app.lock.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;

public class ForegroundNotifier {

    public static void start(Service service) {
        Intent intent = new Intent(service, MainLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(service, 112, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager)
                service.getSystemService(Service.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("10101",
                service.getString(R.string.app_background_task), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification.Builder builder = new Notification.Builder(service);

        builder.setSmallIcon(android.R.color.transparent);
        builder.setChannelId("10101");
        builder.setContentText(service.getString(R.string.app_runing_background)).setAutoCancel(false).setContentIntent(pendingIntent);

        service.startForeground(145, builder.build());

        // Removes the channel and the notification again shortly after going to the foreground.
        new Handler().postDelayed(new DispatchRunnable(notificationManager), 300L);
    }
}
