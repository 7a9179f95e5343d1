package com.pelletra.supercleanerpro.utils.notification;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelletra.supercleanerpro.service.ServiceManager;

public final class ActionBarWakeUp extends Worker {
    public ActionBarWakeUp(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public ListenableWorker.Result doWork() {
        // Redraws only while the service runs, because instance is set only in onStartCommand.
        // The -1 redraws with no badge.
        if (ServiceManager.instance != null) {
            ServiceManager.instance.showNotification(-1);
        }


        return Result.success();
    }
}
