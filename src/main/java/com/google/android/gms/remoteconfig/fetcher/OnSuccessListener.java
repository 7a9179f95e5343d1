/*
 * Marks StateProvider as initialized when the remote config fetch task succeeds, alongside the
 * completion listener.
 */
package com.google.android.gms.remoteconfig.fetcher;

import com.google.android.gms.utils.StateProvider;

public final class OnSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Boolean> {

    @Override
    public void onSuccess(Boolean aBoolean) {
        StateProvider.Companion.initialized();
    }

}
