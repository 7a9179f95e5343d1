/*
 * Derives a host name from the backend base URL that ApiUrls provides.
 */
package pro.userx;

import android.net.Uri;

/**
 * Time server of the recorder: the host of the backend URL setting (see ApiUrls).
 */
public class ServerConfig {

    /**
     * Returns the host name of the configured base URL, or null when no URL is set.
     */
    public static String getBaseUrl() {
        String base = ApiUrls.getBaseUrl(null);
        if (base == null || base.isEmpty()) {
            return null;
        }
        // A URL without a scheme parses with no host part, so null comes back in that case too.
        return Uri.parse(base).getHost();
    }
}
