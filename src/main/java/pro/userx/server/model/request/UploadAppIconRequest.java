/*
 * Carries the app's package name, a fixed OS name and a base64 icon for the icon upload; the
 * package is read from the context once, at construction.
 */
package pro.userx.server.model.request;

import android.content.Context;

/**
 * Body of api/uploadAppIcon: the app's package and its launcher icon as base64 PNG.
 */
public class UploadAppIconRequest {
    private final String appPackage;
    private final String osName = "ANDROID";
    private final String iconBase64;

    public UploadAppIconRequest(Context context, String iconBase64) {
        // Only the package name is kept, so the request holds no reference to the Context.
        this.appPackage = context.getPackageName();
        this.iconBase64 = iconBase64;
    }

    public String getIconBase64() {
        return iconBase64;
    }
}
