/*
 * Static getters and setters over the private SharedPreferences file "userx", reached through the
 * singleton that init creates. init must run with a non-null context before any other static
 * method, since each one dereferences instance. Setters use commit, so they write synchronously on
 * the calling thread.
 */
package app.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import pro.userx.ApiUrls;
import pro.userx.server.model.request.ThirdPartyId;
import pro.userx.server.model.response.SendingMethod;
import json.ThirdPartyIdParser;

public class UserXPrefs {

    /**
     * Set at most once by init; later init calls return the existing object.
     */
    public static UserXPrefs instance;

    public SharedPreferences preferences;

    public UserXPrefs(Context context) {
        this.preferences = context.getSharedPreferences("userx", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no instance exists yet and context is null.
     */
    public static UserXPrefs init(Context context) {
        if (UserXPrefs.instance == null && context != null) {
            UserXPrefs.instance = new UserXPrefs(context);
        }
        return UserXPrefs.instance;
    }

    public static void setAllValid(boolean valid) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("ALL_VALID", valid);
        // commit blocks until the value is written, unlike apply.
        editor.commit();
    }

    public static void setVideoQuality(int value) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putInt("VIDEO_QUALITY", value);
        editor.commit();
    }

    public static void setAccountInactiveTime(long value) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putLong("ACCOUNT_INACTIVE_TIME", value);
        editor.commit();
    }

    public static long getAccountInactiveTime() {
        return instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0);
    }

    public static void setAllowSaveVideo(boolean value) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putBoolean("ALLOW_SAVE_VIDEO", value);
        editor.commit();
    }

    public static void setVersionCode(long value) {
        SharedPreferences.Editor editor = instance.preferences.edit();
        editor.putLong("VERSION_CODE", value);
        editor.commit();
    }

    public static String getApiKey() {
        // Returns an empty string when no key has been stored.
        return instance.preferences.getString("API_KEY", "");
    }

    /**
     * Generates and persists an id on the first call where the stored value is absent or empty;
     * later calls return that same stored id.
     */
    public static String getExternalId() {
        String eid = instance.preferences.getString("EXTERNAL_ID", "");
        if (TextUtils.isEmpty(eid)) {
            eid = AppInfo.generateId();
            SharedPreferences.Editor editor = instance.preferences.edit();
            editor.putString("EXTERNAL_ID", eid);
            editor.commit();
        }
        return eid;
    }

    public static boolean isManualVideoRecordEnabled() {
        // A forced-recording flag overrides the stored preference, and ApiUrls supplies the
        // default when none is stored.
        if (ApiUrls.isVideoRecordingForced()) {
            return true;
        }
        return instance.preferences.getBoolean("MANUAL_VIDEO_RECORD_ENABLED", ApiUrls.isManualVideoRecordDefault());
    }

    public static SendingMethod getSendingMethod() {
        // Defaults to ANY; a stored name that matches no SendingMethod constant makes valueOf
        // throw IllegalArgumentException, which this method does not catch.
        return SendingMethod.valueOf(instance.preferences.getString("SENDING_METHOD", SendingMethod.ANY.name()));
    }

    /**
     * Returns an empty map when nothing is stored or when parsing throws.
     */
    public static Map<ThirdPartyId, String> getThirdPartyIds() {
        try {
            String payload = instance.preferences.getString("THIRD_PARTY_IDS", null);
            return payload != null ? ThirdPartyIdParser.parse(payload) : new HashMap<ThirdPartyId, String>();
        }
        catch (Exception e) {
            return new HashMap<>();
        }
    }
}
