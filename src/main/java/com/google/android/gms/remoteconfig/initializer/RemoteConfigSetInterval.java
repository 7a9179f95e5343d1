package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigSettings;

public final class RemoteConfigSetInterval {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final void doTask(Context context, ConfigSettings.Builder builder) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(builder, "builder");

            // This is set last, after the fetch timeout, so both values are on the builder when
            // ConfigSettings is built below.
            builder.minimumFetchInterval = 1L;

            new RemoteConfigSettingsSetter().set(context, new ConfigSettings(builder, null));
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
