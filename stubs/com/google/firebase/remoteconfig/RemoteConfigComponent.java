// Stand-in for Firebase Remote Config (firebase-config) RemoteConfigComponent: not served.
// RemoteConfigRegistrar registers it with each app.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Holds the remote config of one FirebaseApp.
 */
public class RemoteConfigComponent {
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigComponent(Context context, FirebaseApp firebaseApp) {
        // There is one config per app here; the SDK keeps one per namespace.
        this.remoteConfig = new FirebaseRemoteConfig(context, firebaseApp.getName());
    }

    public FirebaseRemoteConfig getDefault() {
        return remoteConfig;
    }
}
