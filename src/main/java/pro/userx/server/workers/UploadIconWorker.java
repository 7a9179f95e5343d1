/*
 * Uploads the host app's application icon to the server as a Base64 PNG inside a JSON request.
 * doWork runs uploadIcon once and maps its boolean to the WorkManager result, so any failure asks
 * WorkManager for another try.
 */
package pro.userx.server.workers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import pro.userx.ApiUrls;
import pro.userx.server.BaseService;
import pro.userx.server.model.request.UploadAppIconRequest;

import json.JsonUtils;

import app.recorder.BitmapUtils;
import app.recorder.UserXLog;
import app.recorder.UserXPrefs;

public class UploadIconWorker extends BaseService {

    /**
     * @param context The application {@link Context}
     * @param params Parameters to setup the internal state of this worker
     */
    public UploadIconWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Retry lets WorkManager run the worker again later under its backoff, so a transient
        // network error is not final.
        return uploadIcon() ? new ListenableWorker.Result.Success(): new ListenableWorker.Result.Retry();
    }

    private boolean uploadIcon() {
        Log.i("UserX", "Upload icon");
        HttpURLConnection con = null;
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            String packageName = getApplicationContext().getPackageName();
            Drawable icon = packageManager.getApplicationIcon(packageName);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(icon);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] pngBytes = bos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text; they are escaped when the
            // JSON string is built.
            String encoded = Base64.encodeToString(pngBytes, Base64.DEFAULT);
            UploadAppIconRequest uploadAppIconRequest = new UploadAppIconRequest(
                    getApplicationContext(), encoded);

            URL url = new URL(ApiUrls.getIconBaseUrl(UserXPrefs.getApiKey())+"api/uploadAppIcon");
            con = (HttpURLConnection)url.openConnection();
            // Unlike data uploads, icon requests go to the icon base URL and use
            // consoleSslContext.
            configureConnection(con, this.consoleSslContext);
            con.setRequestMethod("POST");
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Api-Key", UserXPrefs.getApiKey());
            // The same 211 version value the data worker sends, here written as a string literal.
            con.setRequestProperty("Sdk-Version", "211");
            con.setDoOutput(true);
            con.setRequestProperty("Connection", "Close");
            con.setDoInput(true);
            con.connect();

            DataOutputStream out = new DataOutputStream(con.getOutputStream());
            String jsonString = null;
            try {
                JSONObject json = new JSONObject(JsonUtils.toJson(uploadAppIconRequest));
                // The icon is put under iconBase64 explicitly, so that key is present in the body
                // whatever toJson produced for it.
                json.put("iconBase64", uploadAppIconRequest.getIconBase64());
                jsonString = json.toString();
            } catch (Exception e) {
            }
            // The body is encoded as UTF-8 to match the JSON content type.
            byte[] postData = jsonString.getBytes("UTF-8");
            out.write(postData);
            out.flush();
            out.close();
            // Reading the response code waits for the server's reply; only 200 counts as success.
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Log.i("UserX", "Upload icon success");
                return true;
            }
        } catch(Exception | OutOfMemoryError ex) {
            UserXLog.logThrowable("uploadData", ex);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        // Any reply other than 200 also ends here, without the response body being read.
        return false;
    }
}
