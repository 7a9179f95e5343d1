package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import markers.ConstructorMarker;

import preconditions.Preconditions2;

import config.ConfigSettings;

public final class RemoteConfigSetInterval {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final void doTask(Context context, ConfigSettings.Builder builder) {
            Preconditions2.checkNotNullParameter(context, "context");
            Preconditions2.checkNotNullParameter(builder, "builder");

            // This is set last, after the fetch timeout, so both values are on the builder when
            // ConfigSettings is built below.
            builder.minimumFetchInterval = 1L;

            new RemoteConfigSettingsSetter().set(context, new ConfigSettings(builder, null));
        }

        private Companion() {}

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

}
