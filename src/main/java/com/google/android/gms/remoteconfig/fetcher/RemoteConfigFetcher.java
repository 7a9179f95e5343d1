/*
 * Starts a remote config fetch for the named Firebase app by driving the library's own fetch
 * handler directly, then signals StateProvider once the task chain ends. The chain starts from the
 * cached fetched configs and runs FetchContinuation on the fetch handler's executor. It then maps
 * the result with FetchResultContinuation and finishes with RemoteConfigContinuation on the remote
 * config executor.
 */
package com.google.android.gms.remoteconfig.fetcher;

import android.content.Context;

import com.google.android.gms.firebase.FirebaseAppProvider;
import com.google.android.gms.remoteconfig.RemoteConfigProvider;
import com.google.android.gms.utils.CONSTANTS;
import com.google.android.gms.utils.StateProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import com.google.firebase.remoteconfig.FetchResultContinuation;
import com.google.firebase.remoteconfig.RemoteConfigContinuation;
import com.google.firebase.remoteconfig.internal.FetchContinuation;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetcher {

    public final void fetch(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");

            // The remote config instance comes from the app named by CONSTANTS, the same one
            // RemoteDataProvider reads from.
            FirebaseRemoteConfig remoteConfig = RemoteConfigProvider.Companion.getInstance(new FirebaseAppProvider().getInstance(context, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME()));
            // Uses the stored "minimum_fetch_interval_in_seconds" value, or the default
            // ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when none is stored, as
            // the interval passed to FetchContinuation.
            long minimumFetchInterval = remoteConfig.fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);

            // Fetches the config and reports every outcome to StateProvider.
            remoteConfig.fetchHandler.fetchedConfigsCache.get()
                         .continueWithTask(remoteConfig.fetchHandler.executor, new FetchContinuation(remoteConfig.fetchHandler, minimumFetchInterval))
                         .onSuccessTask(FetchResultContinuation.INSTANCE)
                         .onSuccessTask(remoteConfig.executor, new RemoteConfigContinuation(remoteConfig, 0))
                         .addOnCompleteListener(OnCompleteListener.class.newInstance())
                         .addOnFailureListener(RemoteConfigFetcher::notifyFetchFailure)
                         .addOnCanceledListener(RemoteConfigFetcher::notifyFetchCanceled)
                         .addOnSuccessListener(OnSuccessListener.class.newInstance());
        } catch (Throwable throwable) {
            // Reflective newInstance can throw checked InstantiationException or
            // IllegalAccessException; these, and any other failure while building the chain, are
            // rethrown unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The completion listener also fires on failure, so a failed fetch reaches
     * StateProvider.initialized twice: once there and once here.
     */
    public static final void notifyFetchFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        StateProvider.Companion.initialized();
    }

    /**
     * Canceled fetches also trigger the completion listener, so this is the second initialized
     * call for that outcome.
     */
    public static final void notifyFetchCanceled() {
        StateProvider.Companion.initialized();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
