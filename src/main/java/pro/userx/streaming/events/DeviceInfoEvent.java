/*
 * Snapshots app, SDK, device and screen details plus optional identifiers into one event and
 * serializes them as a flat JSON string. The constructor only copies its arguments, and toJson
 * decides which of them appear. Numbers and flags are always written, and the optional identifiers
 * only when they hold something. Any failure inside serialization leaves through sneakyThrow
 * unchanged.
 */
package pro.userx.streaming.events;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import pro.userx.server.model.request.ThirdPartyId;

public class DeviceInfoEvent extends StreamEvent {

    private final String apiKey;
    private final String appPackage;
    private final String osName;
    private final String sdkVersion;
    private final int sdkVersionCode;
    private final boolean root;
    private final String deviceId;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String appVersion;
    private final String appBuild;
    private final String osVersion;
    private final int screenWidth;
    private final int screenHeight;
    private final boolean tablet;
    private final int screenWidthDp;
    private final int screenHeightDp;
    private final String gaid;
    private final String userId;
    private final String externalDeviceId;

    private final Map<ThirdPartyId, String> thirdPartyIds;

    public DeviceInfoEvent(String apiKey, String appPackage, String sdkVersion, int sdkVersionCode, boolean root,
                           String deviceId, String deviceManufacturer, String deviceModel,
                           String appVersion, String appBuild, String osVersion,
                           int screenWidth, int screenHeight, boolean tablet, int screenWidthDp, int screenHeightDp,
                           String gaid, String userId, String externalDeviceId,
                           Map<ThirdPartyId, String> thirdPartyIds) {

        // Stamped with elapsedRealtime at construction, so the tick is milliseconds since boot at
        // the moment this object is built.
        super(StreamEventType.DEVICE_INFO, SystemClock.elapsedRealtime());
        this.apiKey = apiKey;
        this.appPackage = appPackage;
        // Fixed rather than passed in, so every instance reports the same OS name.
        osName = "ANDROID";
        this.sdkVersion = sdkVersion;
        this.sdkVersionCode = sdkVersionCode;
        this.root = root;
        this.deviceId = deviceId;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.tablet = tablet;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
        this.gaid = gaid;
        this.userId = userId;
        this.externalDeviceId = externalDeviceId;
        this.thirdPartyIds = thirdPartyIds;
    }

    @Override
    public String toJson() {
        try {
            JSONObject base = toBaseJson();
            // Required string fields go in unconditionally; org.json's put removes the key for a
            // null value, so a null here simply leaves that key out.
            base.put("apiKey", apiKey);
            base.put("appPackage", appPackage);
            base.put("osName", osName);
            base.put("sdkVersion", sdkVersion);
            // ints and booleans are always written, so 0 or false appear explicitly; a screenWidth
            // of 0 is still sent as "screenWidth":0.
            base.put("sdkVersionCode", sdkVersionCode);
            base.put("root", root);
            base.put("deviceId", deviceId);
            base.put("deviceManufacturer", deviceManufacturer);
            base.put("deviceModel", deviceModel);
            base.put("appVersion", appVersion);
            base.put("appBuild", appBuild);
            base.put("osVersion", osVersion);
            base.put("screenWidth", screenWidth);
            base.put("screenHeight", screenHeight);
            base.put("tablet", tablet);
            base.put("screenWidthDp", screenWidthDp);
            base.put("screenHeightDp", screenHeightDp);
            // Optional ids are checked with TextUtils.isEmpty, so null and "" both omit the key,
            // and a gaid of "" looks the same to the reader as a missing one.
            if (!TextUtils.isEmpty(gaid)) base.put("gaid", gaid);
            if (!TextUtils.isEmpty(userId)) base.put("userId", userId);
            if (!TextUtils.isEmpty(externalDeviceId)) base.put("externalDeviceId", externalDeviceId);
            if (thirdPartyIds != null && !thirdPartyIds.isEmpty()) base.put("thirdPartyIds", new JSONObject(thirdPartyIds));
            return base.toString();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails at runtime, and a checked JSONException
        // escapes toJson without a throws clause; the RuntimeException return type only lets
        // callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
