// Stand-in for Firebase Remote Config (firebase-config) RemoteConfigComponent, under the name the app
// uses (config.RemoteConfigRegistry): not served. RemoteConfigRegistrar registers it with each app.
package config;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds the remote config of one FirebaseApp.
 */
public class RemoteConfigRegistry {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigRegistry(Context context, FirebaseApp firebaseApp) {
        this.remoteConfig = new FirebaseRemoteConfig(context, firebaseApp.getName());
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
