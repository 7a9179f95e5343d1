/*
 * Picks one of four feature string ids at random and sends it in a local "notification_counter"
 * broadcast, which ServiceManager's counterReceiver turns into a rebuilt notification with that
 * feature's badge. When the service isn't running no receiver is registered and the broadcast goes
 * nowhere; the run reports success either way.
 */
package com.pelletra.supercleanerpro.utils.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.service.ServiceManager;

import app.notification.NotificationHelper;

import org.litepal.LitePalApplication;

import java.util.Random;

public final class NotificationForegroundWorker extends Worker {
    public NotificationForegroundWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public ListenableWorker.Result doWork() {
        Log.d("!!!", "NotificationForegroundWorker: Doing work");
        NotificationHelper.getInstance();
        Integer[] notifications = new Integer[]{R.string.phone_booster,
                R.string.cpu_cooler,
                R.string.power_saving,
                R.string.junk_files};
        // nextInt(4) yields 0 to 3, so each feature has an equal chance; for example 2 picks
        // R.string.power_saving.
        int randomNotificationId = notifications[new Random().nextInt(notifications.length)];
        Log.d("!!!", "Mark notification: " + randomNotificationId);
        Context context = LitePalApplication.getContext();
        ServiceManager service = ServiceManager.instance;
        // Picked up by the counter receiver registered in ServiceManager
        Intent startIntent = new Intent("notification_counter");
        startIntent.putExtra("function", randomNotificationId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(startIntent);
        return Result.success();
    }
}
