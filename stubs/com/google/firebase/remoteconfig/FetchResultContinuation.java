// Stand-in for Firebase Remote Config (firebase-config): the step of FirebaseRemoteConfig.fetch that
// drops the fetch response. Not served.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Turns a fetch response into a plain finished task.
 */
public final class FetchResultContinuation implements SuccessContinuation<ConfigFetchHandler.FetchResponse, Void> {
    public static final FetchResultContinuation INSTANCE = new FetchResultContinuation();

    private FetchResultContinuation() {
    }

    @Override
    public Task<Void> then(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }
}
