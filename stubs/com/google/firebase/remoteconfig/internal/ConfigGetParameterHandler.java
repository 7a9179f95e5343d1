// Stand-in for Firebase Remote Config (firebase-config) ConfigGetParameterHandler: not served.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Where a parameter value is looked up: the activated config, then the defaults.
 */
public class ConfigGetParameterHandler {
    /** Listeners told of each active value read. */
    public final Set<BiConsumer<String, ConfigContainer>> listeners = new HashSet<>();
    /** Executor of those listeners. */
    public final Executor executor;
    /** The activated config. */
    public final ConfigCacheClient activatedConfigsCache;
    /** The defaults. */
    public final ConfigCacheClient defaultConfigsCache;

    /**
     * This lacks the SDK's getValue and getString, which read the active config, then the
     * defaults, and notify the listeners.
     */
    public ConfigGetParameterHandler(Executor executor, ConfigCacheClient activatedConfigs, ConfigCacheClient defaultConfigs) {
        this.executor = executor;
        this.activatedConfigsCache = activatedConfigs;
        this.defaultConfigsCache = defaultConfigs;
    }

    /** The config a cache holds now, or null. */
    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cacheClient) {
        return cacheClient.getBlocking();
    }
}
