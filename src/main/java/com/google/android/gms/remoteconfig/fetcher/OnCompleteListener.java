/*
 * Marks StateProvider as initialized when the remote config fetch task finishes, whether it
 * succeeded, failed or was canceled, so the ready state does not depend on the fetch result.
 */
package com.google.android.gms.remoteconfig.fetcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.utils.StateProvider;

import kotlin.jvm.internal.Intrinsics;

public final class OnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {

    @Override
    public void onComplete(Task<Boolean> task) {
        Intrinsics.checkNotNullParameter(task, "p0");
        StateProvider.Companion.initialized();
    }

}
