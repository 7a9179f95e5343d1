// Stand-in for Firebase Remote Config (firebase-config) ConfigCacheClient: not served.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds one config (fetched, activated or defaults) in memory for the process.
 */
public class ConfigCacheClient {
    private ConfigContainer container;

    /** The config as a finished task (its result is null when there is none). */
    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    public synchronized ConfigContainer getBlocking() {
        return container;
    }

    /**
     * The SDK's put also writes to disk and returns a task.
     */
    public synchronized void put(ConfigContainer container) {
        this.container = container;
    }
}
