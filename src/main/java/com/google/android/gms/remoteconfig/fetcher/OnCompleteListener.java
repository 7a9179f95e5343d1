package com.google.android.gms.remoteconfig.fetcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.utils.StateProvider;

import preconditions.Preconditions2;

/**
 * Marks the state initialized when the fetch chain finishes, whatever the outcome, so failure and
 * cancellation still report initialization.
 */
public final class OnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {

    @Override
    public void onComplete(Task<Boolean> task) {
        Preconditions2.checkNotNullParameter(task, "p0");
        StateProvider.Companion.initialized();
    }

}
