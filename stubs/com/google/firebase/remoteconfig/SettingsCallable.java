// Stand-in for Firebase Remote Config (firebase-config): the task body of
// FirebaseRemoteConfig.setConfigSettingsAsync. Not served.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * Stores the settings in the config's metadata.
 */
public class SettingsCallable implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FirebaseRemoteConfigSettings settings;

    public SettingsCallable(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.frcMetadata.setConfigSettings(settings);
        return null;
    }
}
