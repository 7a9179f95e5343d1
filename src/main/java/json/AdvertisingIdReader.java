/*
 * Reading the advertising id always yields null, so callers must treat a missing id as the usual
 * case.
 */
package json;

import android.content.Context;

/**
 * Advertising id for a DEVICE_INFO line. No advertising-id provider is linked into this app, so
 * there is none to read.
 */
public class AdvertisingIdReader {

    public static String read(Context context) {
        return null;
    }
}
