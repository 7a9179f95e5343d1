// Stand-in for Firebase Remote Config (firebase-config) com.google.firebase.remoteconfig.RemoteConfigRegistrar:
// not served. Registers the remote-config component with each FirebaseApp (the manifest names it in
// ComponentDiscoveryService's meta-data, as the library's own manifest would).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

/**
 * Component registrar of remote config.
 */
public class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // This needs only Context and FirebaseApp; the SDK's registrar also depends on Firebase
        // Installations and A/B testing.
        return Collections.singletonList(Component.builder(RemoteConfigComponent.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.required(FirebaseApp.class))
                .factory(container -> new RemoteConfigComponent(
                        container.get(Context.class), container.get(FirebaseApp.class)))
                .build());
    }
}
