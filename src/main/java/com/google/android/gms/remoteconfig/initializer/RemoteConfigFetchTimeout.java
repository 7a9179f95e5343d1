package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigSettings;

public final class RemoteConfigFetchTimeout {

    private final ConfigSettings.Builder builder;
    private Context context;

    /**
     * Sets the timeout, then hands the builder on for the interval and the applying step. This
     * order matters because ConfigSettings is built there.
     */
    public final void doWork() {
        ConfigSettings.Builder builder = this.builder;
        Objects.requireNonNull(builder);

        // This must be set before doTask turns the builder into ConfigSettings, or it would not be
        // applied.
        builder.fetchTimeout = 8L;
        RemoteConfigSetInterval.Companion.doTask(context, this.builder);
    }

    public RemoteConfigFetchTimeout(Context context, ConfigSettings.Builder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");

        this.context = context;
        this.builder = builder;
    }

}
