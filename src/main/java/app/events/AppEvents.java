/*
 * Sends app analytics events: each method writes a debug line under one shared log tag, then
 * reports a named Yandex Metrica event. Every event carries a one-entry attribute map holding the
 * caller's string.
 */
package app.events;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppEvents {
        public static final void reportFeatureReady(String screen) {
        Log.d("EventProviderDebugTag", "Feature ready " + screen);
        YandexMetrica.reportEvent("feature_ready", MapsKt.mapOf(new Pair("screen", screen)));
    }

        public static final void reportPermissionAsked(String permission) {
        Log.d("EventProviderDebugTag", "Permission asked " + permission);
        YandexMetrica.reportEvent("permission_asked", MapsKt.mapOf(new Pair("permission", permission)));
    }

        public static final void reportPermissionDenied(String permission) {
        Log.d("EventProviderDebugTag", "Permission denied " + permission);
        YandexMetrica.reportEvent("permission_denied", MapsKt.mapOf(new Pair("permission", permission)));
    }

        public static final void reportPermissionGranted(String permission) {
        Log.d("EventProviderDebugTag", "Permission granted " + permission);
        YandexMetrica.reportEvent("permission_granted", MapsKt.mapOf(new Pair("permission", permission)));
    }

        /**
         * Only this method null-checks its argument. The value is sent under the "screen" key, not
         * "featureName", so it groups with the feature_ready attribute.
         */
        public static final void reportFeatureOpenFromAppLock(String featureName) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        Log.d("EventProviderDebugTag", "Feature open from app lock " + featureName);
        YandexMetrica.reportEvent("feature_open_from_app_lock", MapsKt.mapOf(new Pair("screen", featureName)));
    }
}
