/*
 * Background job that empties the app-wide CleanMasterApp.trackedItems set and always reports
 * success.
 */
package com.pelletra.supercleanerpro.utils.notification;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelletra.supercleanerpro.CleanMasterApp;

import java.util.HashSet;

public final class FunctionsClearWorker extends Worker {
    public FunctionsClearWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public ListenableWorker.Result doWork() {
        Log.d("!!!", "FunctionsClearWorker: Doing work");
        ((HashSet) CleanMasterApp.trackedItems).clear();
        return Result.success();
    }
}
