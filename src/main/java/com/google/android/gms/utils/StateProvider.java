/*
 * Keeps the readiness flag and the listener queue as static state, so every caller that goes
 * through Companion shares them for the life of the process. getOnHasDataListener exposes the
 * queue for callers to add to, and initialized sets the flag and drains the queue.
 */
package com.google.android.gms.utils;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Records that the remote data has arrived (the fetch finished, whatever its outcome) and runs
 * each waiting listener exactly once: a listener added after that runs at once, and repeated
 * readiness reports run nothing again.
 */
public final class StateProvider {
    public static final Companion Companion = new Companion();

    private static boolean hasData = false;
    private static final Listeners onHasDataListener = new Listeners();

    public static final class Companion {
        private Companion() {
        }

        public final Collection<Function0<Unit>> getOnHasDataListener() {
            return onHasDataListener;
        }

        public final void initialized() {
            // A second call returns here, so queued listeners never run twice.
            if (hasData) return;
            hasData = true;
            // The list is copied and cleared before any listener runs. A listener that adds
            // another during the loop then sees hasData true and runs it at once, instead of
            // changing the list being iterated.
            ArrayList<Function0<Unit>> waiting = new ArrayList<>(onHasDataListener);
            onHasDataListener.clear();
            for (Function0<Unit> listener : waiting) listener.invoke();
        }
    }

    /**
     * Listener queue: an add after readiness runs the listener instead of queueing it.
     */
    private static final class Listeners extends ArrayList<Function0<Unit>> {
        @Override
        public boolean add(Function0<Unit> listener) {
            if (hasData) {
                listener.invoke();
                // Returns false because the listener was run rather than stored.
                return false;
            }
            return super.add(listener);
        }
    }
}
