package com.google.android.gms.remoteconfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import markers.ConstructorMarker;

import preconditions.Preconditions2;

import config.RemoteConfigRegistry;

public final class RemoteConfigProvider {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * Returns the FirebaseRemoteConfig registered with the given app. A null result fails the
         * expression check here instead of reaching callers.
         */
        public final FirebaseRemoteConfig getInstance(FirebaseApp firebaseApp) {
            Preconditions2.checkNotNullParameter(firebaseApp, "firebaseApp");
            firebaseApp.a();
            // Looks up the remote config instance registered with this app's components.
            FirebaseRemoteConfig firebaseRemoteConfig = firebaseApp.d.a(RemoteConfigRegistry.class).getRemoteConfig();
            Preconditions2.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance(firebaseApp)");
            return firebaseRemoteConfig;
        }

        private Companion() {}

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
