// Stand-in for firebase-common's FirebaseCommonRegistrar (versions after the served 19.3.0): not served.
// Only its value cleaner safeValue, which the app's SkuDetailsHandler calls.
package com.google.firebase;

/**
 * Registrar of firebase-common's own components.
 */
public class FirebaseCommonRegistrar {
    /** A value fit for a user-agent entry: spaces and slashes become underscores. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
