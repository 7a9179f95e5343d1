package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigSetInterval {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final void doTask(Context context, FirebaseRemoteConfigSettings.Builder builder) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(builder, "builder");

            // This is set last, after the fetch timeout, so both values are on the builder when
            // FirebaseRemoteConfigSettings is built below.
            builder.minimumFetchInterval = 1L;

            new RemoteConfigSettingsSetter().set(context, new FirebaseRemoteConfigSettings(builder, null));
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
