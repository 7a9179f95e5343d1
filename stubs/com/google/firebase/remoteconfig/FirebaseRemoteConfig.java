// Stand-in for Firebase Remote Config (firebase-config) com.google.firebase.remoteconfig.FirebaseRemoteConfig:
// not served. A working replacement: values come from the defaults and from the local settings file
// (see ConfigFetchHandler), and fetching succeeds without a network. The fields are public because
// the app's inlined copy of fetchAndActivate reads them.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

/**
 * Remote config of one FirebaseApp: a fetched, an activated and a defaults config.
 */
public class FirebaseRemoteConfig {
    /** Executor for settings and activation (runs the work in the caller's thread). */
    public final Executor executor;
    /** The fetch handler. */
    public final ConfigFetchHandler fetchHandler;
    /** The get-parameter handler, read by CommonUtils.getRemoteConfigValue. */
    public final ConfigGetParameterHandler getHandler;

    private final ConfigCacheClient fetchedConfigs;
    private final ConfigCacheClient activatedConfigs;

    public FirebaseRemoteConfig(Context context, String appName) {
        // Tasks run inline in the calling thread, where the SDK hands this work to background
        // executors.
        Executor executor = Runnable::run;
        this.executor = executor;
        this.fetchedConfigs = new ConfigCacheClient();
        this.activatedConfigs = new ConfigCacheClient();
        ConfigCacheClient defaultConfigs = new ConfigCacheClient();
        ConfigMetadataClient metadata = new ConfigMetadataClient(
                context.getSharedPreferences("frc_" + appName + "_settings", Context.MODE_PRIVATE));
        this.fetchHandler = new ConfigFetchHandler(executor, fetchedConfigs, metadata);
        this.getHandler = new ConfigGetParameterHandler(executor, activatedConfigs, defaultConfigs);
    }

    /**
     * Makes the last fetched config the active one. False when nothing new was fetched.
     */
    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchedConfigs.getBlocking();
        ConfigContainer activated = activatedConfigs.getBlocking();
        if (fetched == null || (activated != null && activated.fetchTime == fetched.fetchTime)) {
            return Tasks.forResult(false);
        }
        // The swap happens in memory and the result is an already finished task; the SDK writes
        // the activated config to disk asynchronously and also updates A/B testing experiments.
        activatedConfigs.put(fetched);
        fetchedConfigs.put(null);
        return Tasks.forResult(true);
    }
}
