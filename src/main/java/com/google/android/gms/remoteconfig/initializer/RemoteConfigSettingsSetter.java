/*
 * Applies a built FirebaseRemoteConfigSettings to the named Firebase app's remote config by
 * running SettingsCallable on that instance's executor.
 */
package com.google.android.gms.remoteconfig.initializer;

import android.content.Context;

import com.google.android.gms.firebase.FirebaseAppProvider;
import com.google.android.gms.remoteconfig.RemoteConfigProvider;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.utils.CONSTANTS;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SettingsCallable;

public final class RemoteConfigSettingsSetter {

    public final void set(Context context, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfigSettings, "firebaseRemoteConfigSettings");

        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME()));
        // Tasks.call schedules the callable and returns a Task at once. The Task is not kept, so
        // set returns before the settings are applied, and a failure inside the callable is not
        // reported to the caller.
        Tasks.call(firebaseRemoteConfig.executor, new SettingsCallable(firebaseRemoteConfig, firebaseRemoteConfigSettings));
    }

}
