/*
 * Begins remote config setup. It resolves the remote config for the app FirebaseAppProvider
 * returns for a null name, then builds and applies fetch settings through
 * RemoteConfigOptionsBuilder's constructor.
 */
package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import com.google.android.gms.firebase.FirebaseAppProvider;
import com.google.android.gms.remoteconfig.RemoteConfigProvider;
import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigInitializer {

    public final void startInit(Context context, FirebaseApp firebaseApp) {
        Intrinsics.checkNotNullParameter(context, "context");

        RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, null));
        new RemoteConfigOptionsBuilder(context);
    }

}
