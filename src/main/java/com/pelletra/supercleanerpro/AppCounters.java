/*
 * Holds a single atomic count that several screens can increment and read without extra locking.
 * It starts at zero.
 */
package com.pelletra.supercleanerpro;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counters kept for the life of the process. externalLaunches counts the screens of other apps
 * that this app has started (the system uninstaller from the app manager).
 */
public class AppCounters {
    public final AtomicInteger externalLaunches = new AtomicInteger();
}
