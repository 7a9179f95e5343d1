/*
 * Resolves the FirebaseRemoteConfig that belongs to a given FirebaseApp by asking that app's
 * RemoteConfigComponent for its default instance. The data-reading, fetching and settings code all
 * obtain their remote config object through this lookup.
 */
package com.google.android.gms.remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class RemoteConfigProvider {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final FirebaseRemoteConfig getInstance(FirebaseApp firebaseApp) {
            Intrinsics.checkNotNullParameter(firebaseApp, "firebaseApp");
            // Looks up the remote config instance registered with this app's components (get
            // first checks that the app was not deleted).
            FirebaseRemoteConfig firebaseRemoteConfig = firebaseApp.get(RemoteConfigComponent.class).getDefault();
            // A null from the lookup is turned into an exception here, so callers never receive
            // null from getInstance.
            Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance(firebaseApp)");
            return firebaseRemoteConfig;
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
