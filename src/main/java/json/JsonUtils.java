/*
 * Turns request objects into JSON strings and backend replies into typed response objects.
 * Outgoing bodies go through one shared Gson, which maps fields by name. Incoming bodies are first
 * read whole from a stream into a JSONObject by parseJsonObject. That object is then handed to
 * parseConfigResponse or parseApiResponse, depending on which call it answers. Both parsers derive
 * the status the same way through parseStatus.
 */
package json;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pro.userx.server.model.response.BaseApiResponse;
import pro.userx.server.model.response.ClientConfigApiResponse;
import pro.userx.server.model.response.ErrorCode;
import pro.userx.server.model.response.SendingMethod;
import pro.userx.server.model.response.Status;
import pro.userx.server.model.response.UploadMetaApiResponse;

/**
 * JSON of the backend exchange: request bodies out (Gson), replies in (org.json).
 */
public class JsonUtils {
    /**
     * One instance serves every call; Gson keeps no per-call state, so sharing it across threads
     * is fine.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Reads the whole stream as UTF-8 and parses it; the stream is closed. */
    public static JSONObject parseJsonObject(InputStream input) throws IOException, JSONException {
        // Bytes are gathered first and decoded once at the end, so a multibyte UTF-8 character
        // split across two 8192-byte reads stays intact.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass appends the bytes
            // it got.
            while ((len = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read throws, so the caller never has to close it.
            input.close();
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    private static Status parseStatus(JSONObject json) {
        // Only the exact text "OK" counts as success; a missing status, "ok" or any other value
        // becomes ERROR.
        return "OK".equals(json.optString("status")) ? Status.OK : Status.ERROR;
    }

    /**
     * The getConfigs reply. Absent settings read as false/0; an unknown sending method throws, so
     * it is never stored.
     */
    public static ClientConfigApiResponse parseConfigResponse(JSONObject json) {
        ClientConfigApiResponse response = new ClientConfigApiResponse(parseStatus(json));
        // The null fallback separates an absent errorCode, which leaves the field untouched, from
        // one that is present.
        String errorCode = json.optString("errorCode", null);
        if (errorCode != null) {
            try {
                response.errorCode = ErrorCode.valueOf(errorCode);
            } catch (IllegalArgumentException e) {
                // A name that is not an ErrorCode constant still marks the reply as failed, rather
                // than throwing.
                response.errorCode = ErrorCode.OTHER_ERROR;
            }
        }
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            // The response's own ConfigData is filled in place; without a data object every
            // setting keeps its initial value.
            ClientConfigApiResponse.ConfigData config = response.data;
            config.blocked = data.optBoolean("blocked");
            config.blockingDuration = data.optLong("blockingDuration");
            config.allowSaveVideo = data.optBoolean("allowSaveVideo");
            config.fps = data.optInt("fps");
            String method = data.optString("sendingMethod", null);
            config.sendingMethod = method == null ? null : SendingMethod.valueOf(method);
            config.crashlyticsEnabled = data.optBoolean("crashlyticsEnabled");
            config.googleAnalyticsEnabled = data.optBoolean("googleAnalyticsEnabled");
            config.needToUploadAppIcon = data.optBoolean("needToUploadAppIcon");
            config.allowRecordSession = data.optBoolean("allowRecordSession");
            config.manualVideoRecordEnabled = data.optBoolean("manualVideoRecordEnabled");
            config.debug = data.optBoolean("debug");
            config.screensCompareDisabled = data.optBoolean("screensCompareDisabled");
        }
        return response;
    }

    /** An upload reply; its data is an UploadMetaApiResponse when it says canUploadVideo. */
    public static BaseApiResponse parseApiResponse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        Object parsed = null;
        // The has check makes the upload payload depend on the key being present, so an explicit
        // false still yields an UploadMetaApiResponse that says no.
        if (data != null && data.has("canUploadVideo")) {
            parsed = new UploadMetaApiResponse(data.optBoolean("canUploadVideo"));
        }
        // Any other data shape, or no data at all, gives a null payload with the parsed status.
        return new BaseApiResponse(parseStatus(json), parsed);
    }
}
