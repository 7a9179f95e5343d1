/*
 * Schedules background uploads with the platform WorkManager: a Builder collects a context and
 * flags, and upload() turns them into work requests for the app-event, icon and data workers.
 * App-event work is queued whenever it is asked for. Icon and data work are queued only when the
 * sending-method check passes and the shared shouldContinue flag is set. Data work is unique work
 * and is skipped while an earlier data request is still enqueued or running. UploadDataWorker also
 * reads the static flag, so clearing it stops both new scheduling and an upload already in
 * progress.
 */
package pro.userx.server;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.work.WorkManager;

import pro.userx.server.model.response.SendingMethod;
import pro.userx.server.workers.UploadAppEventWorker;
import pro.userx.server.workers.UploadDataWorker;
import pro.userx.server.workers.UploadIconWorker;

import app.recorder.AppInfo;
import app.recorder.UserXLog;
import app.recorder.UserXPrefs;

public class UploadService {

    /**
     * Shared by all instances and read by UploadDataWorker. It starts true and changes only
     * through setShouldContinue or through the AtomicBoolean the getter hands out.
     */
    private static final AtomicBoolean shouldContinue = new AtomicBoolean(true);

    /**
     * These fields are public and are read only when upload() runs, so changing them after build()
     * affects the next call.
     */
    public String folderName;
    public boolean uploadIcon;
    public boolean uploadAppEvents;
    public boolean onlyVideo;
    private final Context context;

    public static AtomicBoolean getShouldContinue() {
        return shouldContinue;
    }

    public static void setShouldContinue(boolean shouldContinue) {
        UploadService.shouldContinue.set(shouldContinue);
        UserXLog.logInfo("UploadService", "setShouldContinue: " + shouldContinue);
    }

    private UploadService(Builder builder) {
        this.uploadIcon = builder.uploadIcon;
        this.uploadAppEvents = builder.uploadAppEvents;
        this.folderName = builder.folderName;
        this.onlyVideo = builder.onlyVideo;
        this.context = builder.getContext(builder);
    }

    /**
     * synchronized only serializes calls on the same instance; services built from different
     * Builders can run upload() at the same time.
     */
    public synchronized void upload() {
        List<OneTimeWorkRequest> uploadWorkRequests = new ArrayList<>();
        try {
            if (uploadAppEvents) {
                uploadWorkRequests.add(buildAppEventsWorkRequest());
            }
            // Icon and data work are skipped when the stored sending method is anything but ANY
            // and AppInfo.isAllowed refuses, or when shouldContinue is false. An app-event request
            // added above is still enqueued below.
            if ((UserXPrefs.getSendingMethod() != SendingMethod.ANY && !AppInfo.isAllowed(context))
                    || !shouldContinue.get()) {
                UserXLog.logInfo("UploadService", "skip upload 1");
            } else {
                if (uploadIcon) {
                    uploadWorkRequests.add(buildIconWorkRequest());
                } else {
                    // The tag checked here is also the tag and unique name of every data request.
                    // As a result, a pending or running data upload is never replaced here, even
                    // though the policy is REPLACE.
                    if (!isUploadRunning("DATA_SERVICE_ID")) {
                        UserXLog.logInfo("UploadService", "enqueueUniqueWork");
                        WorkManager.getInstance(context).enqueueUniqueWork("DATA_SERVICE_ID",
                                ExistingWorkPolicy.REPLACE, buildDataWorkRequest(folderName, onlyVideo));
                    } else {
                        UserXLog.logInfo("UploadService", "skip upload 2");
                    }
                }
            }
            // App-event and icon requests go out in one batch. They carry no unique name or tag,
            // so each call adds fresh requests.
            if (uploadWorkRequests.size() != 0)
                WorkManager.getInstance(context).enqueue(uploadWorkRequests);
        } catch (Exception | OutOfMemoryError ex) {
            UserXLog.logThrowable("uploadData onHandleIntent", ex);
        }
    }

    /**
     * Blocks the calling thread until WorkManager returns the infos for the tag. Returns true if
     * any of them is RUNNING or ENQUEUED. Other states count as not running, and a failed or
     * interrupted lookup returns false.
     */
    private boolean isUploadRunning(String tag) {
        WorkManager instance = WorkManager.getInstance(context);
        Objects.requireNonNull(instance);
        ListenableFuture<List<WorkInfo>> workInfoByTagUnfinishedFuture = instance.getWorkInfosByTag(tag);
        boolean uploadRunning = false;
        try {
            for (WorkInfo workInfo : workInfoByTagUnfinishedFuture.get()) {
                WorkInfo.State state = workInfo.getState();
                uploadRunning |= state == WorkInfo.State.RUNNING | state == WorkInfo.State.ENQUEUED;
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return uploadRunning;
    }

    /**
     * These key names must match the ones UploadDataWorker reads back from its input data.
     */
    private Data buildInputData(String folderName, boolean onlyVideo) {
        Map<String, Object> data = new HashMap<>();
        data.put("INITIATED_FOLDER_NAME", folderName);
        data.put("ONLY_VIDEO", onlyVideo);
        Data inputData = new Data.Builder().putAll(data).build();
        Data.toByteArrayInternal(inputData);
        return inputData;
    }

    private OneTimeWorkRequest buildDataWorkRequest(String folderName, boolean onlyVideo) {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadDataWorker.class);
        Data inputData = buildInputData(folderName, onlyVideo);
        builder.setInputData(inputData);
        // Because builder is declared as WorkRequest.Builder, the cast restores the one-time
        // builder type. The request becomes eligible 5000 ms (5 s) after it is enqueued, versus
        // 3000 ms for icon and app-event requests.
        OneTimeWorkRequest.Builder newBuilder = (OneTimeWorkRequest.Builder) builder.setInitialDelay(5000L, TimeUnit.MILLISECONDS);
        newBuilder.addTag("DATA_SERVICE_ID");
        return newBuilder.build();
    }

    private OneTimeWorkRequest buildIconWorkRequest() {
        return new OneTimeWorkRequest.Builder(UploadIconWorker.class)
                .setInitialDelay(3000L, TimeUnit.MILLISECONDS)
                .build();
    }

    private OneTimeWorkRequest buildAppEventsWorkRequest() {
        return new OneTimeWorkRequest.Builder(UploadAppEventWorker.class)
                .setInitialDelay(3000L, TimeUnit.MILLISECONDS)
                .build();
    }

    public static class Builder {

        private Context context;
        public String folderName;
        /**
         * Flags default to false and folderName to null. uploadAppEvents has no setter, so it is
         * set by writing the public field.
         */
        public boolean uploadIcon = false;
        public boolean uploadAppEvents = false;
        public boolean onlyVideo = false;

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder setUploadIcon(boolean uploadIcon) {
            this.uploadIcon = uploadIcon;
            return this;
        }

        public Builder setOnlyVideo() {
            this.onlyVideo = true;
            return this;
        }

        public UploadService build() {
            return new UploadService(this);
        }
    }
}
