/*
 * The constructor creates a fresh settings builder and passes it down a chain that sets an
 * 8-second fetch timeout and a 1-second minimum fetch interval, then applies the built settings.
 */
package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigOptionsBuilder {

    public RemoteConfigOptionsBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        final FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        new RemoteConfigFetchTimeout(context, builder).doWork();
    }

}
