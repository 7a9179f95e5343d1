package app.events;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each method writes one debug line under the same tag and reports one YandexMetrica event with a
 * single attribute. Feature events use the key "screen", permission events use "permission".
 */
public final class AppEvents {
        public static final void reportFeatureReady(String screen) {
        String stringPlus = Intrinsics.stringPlus("Feature ready ", screen);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("feature_ready", MapsKt.mapOf(new Pair("screen", screen)));
    }

        public static final void reportPermissionAsked(String permission) {
        String stringPlus = Intrinsics.stringPlus("Permission asked ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_asked", MapsKt.mapOf(new Pair("permission", permission)));
    }

        public static final void reportPermissionDenied(String permission) {
        String stringPlus = Intrinsics.stringPlus("Permission denied ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_denied", MapsKt.mapOf(new Pair("permission", permission)));
    }

        public static final void reportPermissionGranted(String permission) {
        String stringPlus = Intrinsics.stringPlus("Permission granted ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_granted", MapsKt.mapOf(new Pair("permission", permission)));
    }

        public static final void reportFeatureOpenFromAppLock(String featureName) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        String stringPlus = Intrinsics.stringPlus("Feature open from app lock ", featureName);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("feature_open_from_app_lock", MapsKt.mapOf(new Pair("screen", featureName)));
    }
}
