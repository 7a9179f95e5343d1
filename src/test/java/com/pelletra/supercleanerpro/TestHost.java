/*
 * Gathers helpers the test classes share: starting the app through its androidx startup provider,
 * idling the main looper, polling a condition while work on other threads runs, and installing
 * packages with launcher activities. Everything is static and works on Robolectric's application
 * and main looper, so callers must run under a Robolectric runner.
 */
package com.pelletra.supercleanerpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part that the test classes share: starting the app (its startup provider, which WorkManager
 * needs), running the main looper, waiting for work on real threads, and installing other apps.
 */
final class TestHost {

    /**
     * Private, so the helper class is never instantiated.
     */
    private TestHost() {
    }

    /** Runs the manifest's startup provider and returns the application Robolectric created. */
    static Application start() {
        // The authority must match the provider's manifest entry; running the provider lets
        // initializers such as WorkManager's run before a test uses them.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelletra.supercleanerpro.androidx-startup");
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, moving its clock 50 ms a round, until the condition holds (up to 400 rounds). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms real sleep plus 50 ms of looper time: about 10 s of real time
        // and 20 s of looper clock.
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    /** As {@link #waitFor(BooleanSupplier)}, but only idles the main looper: its clock and delayed steps stay. */
    static void waitForIdle(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, TestHost::idle);
    }

    private static void waitFor(BooleanSupplier condition, Runnable step) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns at once;
        // after 400 failed rounds the final assert fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // The real sleep gives threads outside the looper time to finish their work.
            Thread.sleep(25);
            step.run();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The info of package pkg with its application info, for the caller to fill before installing it. */
    static PackageInfo packageInfo(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        return info;
    }

    /** Installs the package with a launcher activity, pkg.Main, which a MAIN/LAUNCHER intent finds. */
    static void installLauncherApp(PackageInfo info) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher activity is named pkg.Main and registered with a MAIN/LAUNCHER filter, so
        // intent resolution returns it.
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Installs package pkg, with nothing else set, with its launcher activity. */
    static void installLauncherApp(String pkg) {
        installLauncherApp(packageInfo(pkg));
    }
}
