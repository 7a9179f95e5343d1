package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigFetchTimeout {

    private final FirebaseRemoteConfigSettings.Builder builder;
    private Context context;

    /**
     * Sets the timeout, then hands the builder on for the interval and the applying step. This
     * order matters because FirebaseRemoteConfigSettings is built there.
     */
    public final void doWork() {
        FirebaseRemoteConfigSettings.Builder builder = this.builder;
        Objects.requireNonNull(builder);

        // This must be set before doTask turns the builder into FirebaseRemoteConfigSettings, or it
        // would not be applied.
        builder.fetchTimeout = 8L;
        RemoteConfigSetInterval.Companion.doTask(context, this.builder);
    }

    public RemoteConfigFetchTimeout(Context context, FirebaseRemoteConfigSettings.Builder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");

        this.context = context;
        this.builder = builder;
    }

}
