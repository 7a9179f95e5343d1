package pro.userx.server.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import pro.userx.server.BaseService;

/**
 * Queued by UploadService when uploadAppEvents is set. doWork sends nothing and always returns
 * Success.
 */
public class UploadAppEventWorker extends BaseService {

    /**
     * @param context The application {@link Context}
     * @param params Parameters to setup the internal state of this worker
     */
    public UploadAppEventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return new ListenableWorker.Result.Success();
    }
}
