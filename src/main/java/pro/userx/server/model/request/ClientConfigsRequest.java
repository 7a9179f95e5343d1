/*
 * Request body for the settings call, serialised by Gson, which uses the field names as JSON keys.
 * Renaming a field therefore changes what is sent. Constant and Build fields are filled by their
 * initialisers before the constructor body runs. The constructor then adds the package, version,
 * build and device id from the Context.
 */
package pro.userx.server.model.request;

import android.content.Context;
import android.os.Build;

import app.recorder.AppInfo;

/**
 * Body of api/getConfigs: which app, SDK and device asks for its settings. Only plain values are
 * kept, so it serialises with Gson as is.
 */
public class ClientConfigsRequest {
    private final String appPackage;
    private final String appVersion;
    private final String appBuild;
    private final String osName = "ANDROID";
    private final String osVersion = Build.VERSION.RELEASE;
    /**
     * Fixed SDK version values, sent unchanged on every request.
     */
    private final String sdkVersion = "4.0.2";
    private final int sdkVersionCode = 211;
    private final String deviceId;
    private final String deviceManufacturer = Build.MANUFACTURER;
    private final String deviceModel = Build.MODEL;

    public ClientConfigsRequest(Context context) {
        this.appPackage = context.getPackageName();
        this.appVersion = AppInfo.getAppVersionName(context);
        // The numeric version code is sent as a string.
        this.appBuild = String.valueOf(AppInfo.getVersionCode(context));
        this.deviceId = AppInfo.getDeviceId(context);
    }
}
