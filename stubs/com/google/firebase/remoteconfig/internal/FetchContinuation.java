// Stand-in for Firebase Remote Config (firebase-config): the fetch step of ConfigFetchHandler.fetch.
// Not served.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Given the cached fetched config, fetches again when the minimum interval has passed.
 */
public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigFetchHandler.FetchResponse>> {
    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public FetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(Task<ConfigContainer> cachedFetchConfigsTask) {
        return fetchHandler.fetchIfCacheExpired(cachedFetchConfigsTask, minimumFetchIntervalInSeconds);
    }
}
