/*
 * Background worker that posts a client configuration request to the getConfigs endpoint, stores
 * the returned settings in shared preferences, and then starts or stops recording to match them.
 * doWork records the request time and calls downloadConfigs. It changes session and video state
 * only after a successful download, and only once the main instance is initialized.
 * downloadConfigs returns true for any parsed 200 response, whether the account is active or
 * blocked or an error code came back. It returns false on any other status code or on any
 * exception.
 */
package pro.userx.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import pro.userx.ApiUrls;
import pro.userx.server.model.request.ClientConfigsRequest;
import pro.userx.server.model.response.ClientConfigApiResponse;
import pro.userx.server.model.response.ErrorCode;
import pro.userx.server.model.response.Status;

import json.JsonUtils;

import app.recorder.AppInfo;
import app.recorder.FileUtils;
import app.recorder.StreamingService;
import app.recorder.UserXLog;
import app.recorder.UserXMain;
import app.recorder.UserXPrefs;

public class DownloadConfigsService extends BaseService {

    public DownloadConfigsService(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork(){
        // The stamp is committed synchronously, so it is stored before the network call even if
        // that call then fails.
        final long now = System.currentTimeMillis();
        SharedPreferences.Editor stampEditor = UserXPrefs.instance.preferences.edit();
        stampEditor.putLong("LAST_CONFIGS_REQUEST_STAMP", now);
        stampEditor.commit();
        boolean success = downloadConfigs();

        // Skipped when the download failed or the main instance is not yet initialized, so
        // recording state is left untouched.
        if(success && UserXMain.initialized.get()) {
            UserXMain main = UserXMain.instance;
            // When recording is allowed, a session and video capture start only if no session is
            // active, so repeated runs do not restart a running one.
            if (UserXMain.isRecordingAllowed()) {
                if(!main.recordingFlags.isSessionActive()) {
                    main.startSession();
                    main.startVideoRecording();
                }
            } else {
                // When recording is not allowed, recording stops, then the current stream's id is
                // cleared, its event counter is reset and its directory is deleted from disk.
                UserXMain.stopRecording(true);
                UserXLog.logInfo("StreamingService", "deleteCurrentStream requested");
                String streamName = StreamingService.sessionId;
                String message;
                // With no session id there is nothing to delete; only the log message differs.
                if (streamName == null) {
                    message = "deleteCurrentStream exit, no session";
                } else {
                    StreamingService.sessionId = null;
                    StreamingService.eventCount.set(0);
                    FileUtils.deleteRecursive(StreamingService.buildStreamPath(streamName));
                    message = "deleteCurrentStream finished, deleted stream name: " + streamName;
                }
                UserXLog.logInfo("StreamingService", message);
            }
            // Runs in both branches, so video stops whenever the new flags forbid it, even while a
            // session continues.
            if(!main.recordingFlags.isVideoAllowed()) {
                main.stopVideoRecording();
            }
        }

        // WorkManager treats Failure as final and does not retry this request.
        return success? new ListenableWorker.Result.Success(): new ListenableWorker.Result.Failure();
    }

    /**
     * Returns true once a 200 response has been parsed and applied, and false otherwise; the
     * connection is disconnected in finally on every path.
     */
    private boolean downloadConfigs(){
        Log.i("UserX", "Download configs");
        HttpURLConnection connection = null;
        try{
            // The base URL is looked up from the stored API key, and api/getConfigs is appended to
            // it.
            connection = (HttpURLConnection) (new URL(ApiUrls.getBaseUrl(
                    UserXPrefs.getApiKey()
            ) + "api/getConfigs")).openConnection();

            // Uses the console TLS context; if that context is null, the default socket factory is
            // used.
            configureConnection(connection, consoleSslContext);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Api-Key", UserXPrefs.getApiKey());
            connection.setRequestProperty("Sdk-Version", "211");
            connection.setDoOutput(true);

            connection.setRequestProperty("Connection", "Close");
            connection.setDoInput(true);

            connection.connect();

            // The body is the JSON form of a request built from the application context, encoded
            // as UTF-8 bytes.
            DataOutputStream output = new DataOutputStream(connection.getOutputStream());
            output.write(JsonUtils.toJson(
                    new ClientConfigsRequest(getApplicationContext())
            ).getBytes("UTF-8"));

            output.flush();
            output.close();

            int responseCode = connection.getResponseCode();

            // Any status other than 200 returns false without reading the body; the finally block
            // still disconnects.
            if(responseCode != HttpURLConnection.HTTP_OK) {
                String errMsg = "Download configs err, code: " + responseCode;
                UserXLog.logInfo("DownloadConfigsService", errMsg);
                StreamingService.pushMessageEvent("DownloadConfigs: err, code: " + responseCode);
                return false;
            }

            JSONObject json = JsonUtils.parseJsonObject(connection.getInputStream());

            ClientConfigApiResponse response = JsonUtils.parseConfigResponse(json);

            // An OK status with the blocked flag is handled like an ACCOUNT_INACTIVE error. The
            // blocking duration, the current time and the app version code are saved, and the
            // settings are marked invalid.
            if (response.getStatus() == Status.OK && response.data.isBlocked()) {
                Log.e("UserX", json.toString());

                UserXPrefs.setAccountInactiveTime(response.data.getBlockingDuration());
                SharedPreferences.Editor editor = UserXPrefs.instance.preferences.edit();
                editor.putLong("ACCOUNT_INACTIVE_START_TIME", System.currentTimeMillis());
                editor.commit();
                UserXPrefs.setVersionCode(AppInfo.getVersionCode(getApplicationContext()));
                UserXPrefs.setAllValid(false);
                UserXLog.logInfo("DownloadConfigsService", "Download configs err, code: ACCOUNT_INACTIVE");
            } else {
                // In the normal case, each setting is copied into preferences. The inactive time
                // is then reset to 0 and the settings are marked valid.
                if (response.getStatus() == Status.OK) {

                    UserXPrefs.setAllowSaveVideo(response.data.allowSaveVideo);
                    // Each value gets its own editor and commit, so every key is written
                    // synchronously before the next one.
                    SharedPreferences.Editor editor = UserXPrefs.instance.preferences.edit();
                    editor.putInt("FPS", response.data.fps);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putString("SENDING_METHOD", response.data.sendingMethod.name());
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("CRASHLYTICS_ENABLED", response.data.crashlyticsEnabled);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("GA_ENABLED", response.data.googleAnalyticsEnabled);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("NEED_TO_UPLOAD_APP_ICON", response.data.needToUploadAppIcon);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("ALLOW_RECORD_SESSION", response.data.allowRecordSession);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", response.data.manualVideoRecordEnabled);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("DEBUG", response.data.debug);
                    editor.commit();
                    editor = UserXPrefs.instance.preferences.edit();
                    editor.putBoolean("SCREENS_COMPARE_DISABLED", response.data.screensCompareDisabled);
                    editor.commit();

                    UserXPrefs.setAccountInactiveTime(0);
                    UserXPrefs.setAllValid(true);
                    UserXLog.logInfo("DownloadConfigsService", "Download configs success, status: OK");
                } else {
                    ErrorCode errorCode = response.errorCode;
                    // For an error status, ACCOUNT_INACTIVE stores the blocking duration, start
                    // time and version code, as in the blocked case above.
                    if (errorCode == ErrorCode.ACCOUNT_INACTIVE) {
                        Log.e("UserX", json.toString());

                        UserXPrefs.setAccountInactiveTime(response.data.getBlockingDuration());
                        SharedPreferences.Editor editor = UserXPrefs.instance.preferences.edit();
                        editor.putLong("ACCOUNT_INACTIVE_START_TIME", System.currentTimeMillis());
                        editor.commit();
                        UserXPrefs.setVersionCode(AppInfo.getVersionCode(getApplicationContext()));

                        UserXPrefs.setAllValid(false);
                        UserXLog.logInfo("DownloadConfigsService", "Download configs err, code: ACCOUNT_INACTIVE");
                    } else if (errorCode != ErrorCode.OTHER_ERROR) {
                        Log.e("UserX", json.toString());
                        UserXPrefs.setAllValid(false);
                        UserXLog.logInfo("DownloadConfigsService", "Download configs err, code: OTHER_ERROR");
                    }
                }
            }
            // Reached by every parsed response, so true means the server answered, not that the
            // account is active.
            Log.i("UserX", "Download configs success");
            StreamingService.pushMessageEvent("DownloadConfigs: success");
            return true;
        } catch (Exception e) {
            UserXLog.logErrorWithException("DownloadConfigsService", "Failed to parse response!", e);
            StreamingService.pushMessageEvent("DownloadConfigs: err, Failed to parse response! Msg:" + e.getMessage());
        } catch (OutOfMemoryError e){
            UserXLog.logErrorWithException("DownloadConfigsService", "OutOfMemoryError!", e);
            StreamingService.pushMessageEvent("DownloadConfigs: err, OutOfMemoryError!");
        } finally {
            // Null if building the URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }
}
