// Stand-in for Firebase Remote Config (firebase-config) ConfigMetadataClient: not served.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Remote-config settings and fetch bookkeeping, kept in the app's SharedPreferences.
 */
public class ConfigMetadataClient {
    /** The preferences that hold the settings. */
    public final SharedPreferences frcMetadata;
    /** Lock held while the metadata is written. */
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.frcMetadata = preferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // The write takes no frcInfoLock and uses apply, where the SDK writes under that lock with
        // a synchronous commit.
        frcMetadata.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .apply();
    }
}
