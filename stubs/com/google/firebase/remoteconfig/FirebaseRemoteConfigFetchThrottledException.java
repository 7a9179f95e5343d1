/* Plain stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (firebase-config is not
 * served): a fetch refused for being too frequent. */
package com.google.firebase.remoteconfig;

/**
 * The SDK's class extends FirebaseRemoteConfigException, not Exception.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
