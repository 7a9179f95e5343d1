/*
 * Uploads recorded stream folders from local storage and removes them once the server accepts
 * them. doWork lists the numbered folders, deletes those untouched for a week, and keeps the
 * sorted prefix up to the folder named in the input. It then calls uploadStreamGroups in a loop.
 * That method gathers each folder's meta.stream and screens.bin files, posts all metadata in one
 * request and the images in size-bounded groups through postStreams, and deletes what was
 * accepted. The shared UploadService flag is checked before work starts and before every pass, and
 * every return reports success, so the loop here is the only retry.
 */
package pro.userx.server.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import pro.userx.ApiUrls;
import pro.userx.server.BaseService;
import pro.userx.server.UploadService;
import pro.userx.server.model.response.BaseApiResponse;
import pro.userx.server.model.response.Status;
import pro.userx.server.model.response.UploadMetaApiResponse;

import json.JsonUtils;

import app.recorder.AppInfo;
import app.recorder.FileUtils;
import app.recorder.StreamGroups;
import app.recorder.StreamingService;
import app.recorder.ImageGroup;
import app.recorder.TimedPath;
import app.recorder.TimestampComparator;
import app.recorder.UserXLog;
import app.recorder.UserXPrefs;

public class UploadDataWorker extends BaseService {

    /**
     * @param context The application {@link Context}
     * @param params Parameters to setup the internal state of this worker
     */
    public UploadDataWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // The flag is checked before any file work, so a cleared flag ends the job at once. The
        // result is still success, so WorkManager does not reschedule it.
        AtomicBoolean shouldContinue = UploadService.getShouldContinue();
        if (shouldContinue == null || !shouldContinue.get()) {
            UserXLog.logInfo("UploadDataWorker", "stop data uploading " +
                    "(immediately after doWork), reason: shouldContinue = false");
            return new ListenableWorker.Result.Success();
        }

        Data inputData = getInputData();
        String folderName = inputData.getString("INITIATED_FOLDER_NAME");
        // The flag is read from the raw key-value map and accepted only if it is a Boolean. A
        // missing or differently typed value leaves video-only mode off.
        Object onlyVideoObj = inputData.getKeyValueMap().get("ONLY_VIDEO");
        boolean onlyVideo = false;
        if (onlyVideoObj instanceof Boolean)
            onlyVideo = (boolean) onlyVideoObj;
        if (onlyVideo)
            UserXLog.logInfo("UploadDataWorker", "upload video only");

        String pathname = StreamingService.getStreamsPath();
        File file = new File(pathname);
        List<TimedPath> pathsList;
        if (!file.exists()) {
            pathsList = new ArrayList<>();
        } else {
            pathsList = new LinkedList<>();
            File[] files = file.listFiles();
            if (files != null) {
                for (File aFile : files) {
                    final String folder = aFile.getName();
                    // Each folder name must be a decimal timestamp: Long.parseLong throws on any
                    // other name, and nothing in this method catches it.
                    pathsList.add(new TimedPath(folder, Long.parseLong(folder)));
                }
            }
            Collections.sort(pathsList, new TimestampComparator());
        }

        List<TimedPath> newPathsList = new ArrayList<>();
        for (TimedPath pathData : pathsList) {
            String streamDir = pathData.path;
            boolean delete = false;
            try {
                File dir = new File(StreamingService.buildStreamPath(streamDir));
                if (dir.exists()) {
                    // 604800000 ms is 7 × 24 × 3600 × 1000, one week, measured from the folder's
                    // last modification. If the check throws, the folder is kept.
                    if (System.currentTimeMillis() - dir.lastModified() > 604800000L)
                        delete = true;
                }
            } catch (Exception e) {
                UserXLog.logWarning("FileUtils", "Error in isOldStreamFolder! " +
                        "Msg: " + e.getMessage());
            }

            if (delete) {
                FileUtils.deleteRecursive(StreamingService.buildStreamPath(streamDir));
            } else {
                newPathsList.add(pathData);
            }
        }

        List<TimedPath> pathsToUpload = new ArrayList<>();
        // Keeps folders in sorted order up to and including folderName, or all of them when
        // folderName is null or not found. For example, with folders 100, 200 and 300 and
        // folderName "200", only 100 and 200 are uploaded.
        for (TimedPath pathData : newPathsList) {
            pathsToUpload.add(pathData);
            if (pathData.path.equals(folderName))
                break;
        }
        if (pathsToUpload.isEmpty()) {
            UserXLog.logInfo("UploadDataWorker", "No data to upload");
            return new ListenableWorker.Result.Success();
        } else {
            UserXLog.logInfo("UploadDataWorker", "Streams to upload: " + pathsToUpload.size());
        }

        // repeats until an upload returns 0; only failed uploads (-1) count as attempts
        int result = 1;
        int attempts = 0;
        // A result of 2 also repeats the loop without counting an attempt. By then the stream
        // folders are deleted, so the next pass finds no files, keeps result 0 and the loop ends.
        // After a -1, files that were already accepted have been deleted, so a retry resends only
        // the rest.
        while (result != 0 && attempts < 5) {

            if (!shouldContinue.get()) {
                UserXLog.logInfo("UploadDataWorker", "stop data uploading, " +
                        "reason: shouldContinue = false");
                break;
            }

            try {
                UserXLog.logInfo("UploadDataWorker", "trying to upload data. attempts: " + attempts);
                result = uploadStreamGroups(pathsToUpload, onlyVideo);
                if (result == -1)
                    attempts++;
            } catch (Exception ex) {
                UserXLog.logErrorWithException("UploadDataWorker", "Unable to upload data!", ex);
                // An exception escaping uploadStreamGroups ends the loop instead of counting as an
                // attempt.
                break;
            }
        }
        // Success is returned even after five failed attempts; unsent folders stay on disk for a
        // later run.
        return new ListenableWorker.Result.Success();
    }

    /**
     * @return 0 - upload data success
     * -1 if upload fails
     * 2 if need to stop uploading video data
     */
    private int uploadStreamGroups(List<TimedPath> pathsToUpload, boolean onlyVideo) {
        StreamGroups streamsGroups;
        try {
            ArrayList<String> metaPaths = new ArrayList<>();
            ArrayList<ImageGroup> imageGroups = new ArrayList<>();
            ArrayList<String> streams = new ArrayList<>();
            ArrayList<String> streamsWithImages = new ArrayList<>();
            long metaBytes = 0L;
            long imagesBytes = 0L;
            // A folder with neither file is left out of streams, so it is neither sent nor deleted
            // by this pass.
            for (TimedPath pathData : pathsToUpload) {
                String streamDir = pathData.path;
                String metaPath = StreamingService.getStreamsPath() + "/" + streamDir + "/meta.stream";
                File metaFile = new File(metaPath);
                boolean hasData = false;
                if (metaFile.exists()) {
                    metaPaths.add(metaPath);
                    metaBytes += FileUtils.getSize(metaFile);
                    hasData = true;
                }
                String screensPath = StreamingService.getStreamsPath() + "/" + streamDir + "/screens.bin";
                File screensFile = new File(screensPath);
                if (screensFile.exists()) {
                    streamsWithImages.add(streamDir);
                    long screensBytes = FileUtils.getSize(screensFile);
                    imagesBytes += screensBytes;
                    // images are grouped; a new group starts once the last one exceeds 3 MB
                    if (imageGroups.isEmpty()) {
                        imageGroups.add(new ImageGroup(new ArrayList<>(Arrays.asList(screensPath)), screensBytes));
                    } else {
                        ImageGroup lastGroup = imageGroups.get(imageGroups.size() - 1);
                        // The size check runs before a file is added, so a group can grow past
                        // 3145728 bytes (3 MiB). With files of 2, 2 and 1 MiB, the second joins
                        // the first group (now 4 MiB) and the third starts a new group.
                        if (lastGroup.bytes <= 3145728L) {
                            lastGroup.paths.add(screensPath);
                            lastGroup.bytes += screensBytes;
                        } else {
                            imageGroups.add(new ImageGroup(new ArrayList<>(Arrays.asList(screensPath)), screensBytes));
                        }
                    }
                    hasData = true;
                }
                if (hasData) {
                    streams.add(streamDir);
                }
            }
            streamsGroups = new StreamGroups(streams, streamsWithImages, metaPaths, imageGroups,
                    metaBytes, imagesBytes);
        } catch (Exception e) {
            UserXLog.logErrorWithException("FileUtils", "getStreamsGroups err!", e);
            streamsGroups = null;
        }
        if (streamsGroups == null) {
            return -1;
        }
        // Only folders that have images are named in the StreamName header, and this same list is
        // also sent with the metadata request.
        final String streamName = TextUtils.join(",", streamsGroups.streamsWithImages);
        UserXLog.logInfo("UploadDataWorker", "data to upload: " + streamsGroups.streamsWithImages +
                " streams with images, " +
                "meta bytes: " + streamsGroups.metaBytes +
                ", images bytes: " + streamsGroups.imagesBytes);
        int result = 0;
        List<String> metaPaths = streamsGroups.metaPaths;
        // All metadata files go in a single request, and only that request can yield 2. In
        // video-only mode it is skipped and result stays 0, so the images are still sent.
        if (!onlyVideo && !metaPaths.isEmpty()) {
            String metaUrl = ApiUrls.getBaseUrl(UserXPrefs.getApiKey()) + "api/uploadSessionV2";
            result = postStreams(streamName, metaUrl, metaPaths, true);
        }
        if (result == 0) {
            List<ImageGroup> imageGroups = streamsGroups.imageGroups;
            if (!imageGroups.isEmpty()) {
                String videoUrl = ApiUrls.getBaseUrl(UserXPrefs.getApiKey()) + "api/uploadVideo";
                // Each image group is one request, and the first result other than 0 stops the
                // rest. Groups already accepted have had their files deleted by postStreams.
                for (ImageGroup imageGroup: imageGroups) {
                    result = postStreams(streamName, videoUrl, imageGroup.paths, false);
                    if (result != 0)
                        break;
                }
            }
        }
        // On 2, the folders are deleted even though their images were not sent. On -1, they are
        // kept for a later attempt. With onlyVideo set, they keep their unsent metadata.
        if (!onlyVideo && (result == 0 || result == 2)) {
            List<String> uploadedStreams = streamsGroups.streams;
            for (String streamDir : uploadedStreams) {
                String folderPath = StreamingService.buildStreamPath(streamDir);
                FileUtils.deleteRecursive(folderPath);
            }
        }
        return result;
    }

    /**
     *
     * @return -1 - upload fails
     *         0 - upload data success
     *         2 - if need to stop sending video data
     */
    private int postStreams(String streamName, String url, List<String> paths,
                            boolean canUploadVideoRequired) {
        // Stays -1 unless a 200 reply carries status OK. HTTP errors, other statuses and
        // exceptions therefore all read as failure and leave the files in place.
        int responseStatus = -1;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            configureConnection(con, cloudSslContext);
            con.setRequestMethod("POST");
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Api-Key", UserXPrefs.getApiKey());
            con.setRequestProperty("StreamName", streamName);
            con.setRequestProperty("AppPackage", getApplicationContext().getPackageName());
            con.setRequestProperty("OSName", "ANDROID");
            con.setRequestProperty("DeviceId", AppInfo.getDeviceId(getApplicationContext()));
            con.setRequestProperty("Sdk-Version", String.valueOf(211));
            con.setDoOutput(true);
            con.setRequestProperty("Connection", "Close");
            con.setDoInput(true);
            con.connect();

            // The body is the raw bytes of each file written back to back in list order, with no
            // separator, in 8192-byte chunks. Each input stream is closed after it is copied.
            OutputStream out = con.getOutputStream();
            for (String path : paths) {
                try (InputStream input = new FileInputStream(path)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = input.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            out.flush();
            out.close();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                JSONObject responseJson = JsonUtils.parseJsonObject(con.getInputStream());
                BaseApiResponse response = JsonUtils.parseApiResponse(responseJson);
                // A non-OK status returns here, and the finally block still disconnects.
                if (response.getStatus() != Status.OK) {
                    UserXLog.logWarning("UploadDataWorker", "Upload status != OK, response: "
                            + responseJson.toString());
                    return -1;
                }

                int status = 0;
                // Only the metadata call passes canUploadVideoRequired, and its data object is
                // then taken to be an UploadMetaApiResponse. A refusal of video turns an accepted
                // upload into 2.
                if (canUploadVideoRequired && response.getData() != null) {
                    if (!((UploadMetaApiResponse) response.getData()).isCanUploadVideo())
                        status = 2;
                }
                // Sent files are deleted on both 0 and 2, so a retry after a later failure does
                // not resend them.
                for (String path : paths) {
                    FileUtils.deleteRecursive(path);
                }
                responseStatus = status;
            } else {
                String errorMessage = "Upload error " + responseCode;
                Log.e("UserX", errorMessage);
            }
        } catch (Exception e) {
            UserXLog.logErrorWithException("UploadDataWorker", "Unable to upload data!", e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return responseStatus;
    }
}
