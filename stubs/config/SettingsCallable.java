// Stand-in for Firebase Remote Config (firebase-config): the task body of
// FirebaseRemoteConfig.setConfigSettingsAsync, under the name the app uses. Not served.
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

/**
 * Stores the settings in the config's metadata.
 */
public class SettingsCallable implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final ConfigSettings settings;

    public SettingsCallable(FirebaseRemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.frcMetadata.setConfigSettings(settings);
        return null;
    }
}
