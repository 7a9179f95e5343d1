package app.events;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import q7.f_2;

import ue.d_2;

import wb.i_2;

/**
 * Each method writes one debug line under the same tag and reports one YandexMetrica event with a
 * single attribute. Feature events use the key "screen", permission events use "permission".
 */
public final class AppEvents {
        public static final void reportFeatureReady(String screen) {
        String stringPlus = f_2.n("Feature ready ", screen);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("feature_ready", i_2.p(new d_2("screen", screen)));
    }

        public static final void reportPermissionAsked(String permission) {
        String stringPlus = f_2.n("Permission asked ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_asked", i_2.p(new d_2("permission", permission)));
    }

        public static final void reportPermissionDenied(String permission) {
        String stringPlus = f_2.n("Permission denied ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_denied", i_2.p(new d_2("permission", permission)));
    }

        public static final void reportPermissionGranted(String permission) {
        String stringPlus = f_2.n("Permission granted ", permission);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("permission_granted", i_2.p(new d_2("permission", permission)));
    }

        public static final void reportFeatureOpenFromAppLock(String featureName) {
        f_2.g(featureName, "featureName");
        String stringPlus = f_2.n("Feature open from app lock ", featureName);
        Log.d("EventProviderDebugTag", stringPlus);
        YandexMetrica.reportEvent("feature_open_from_app_lock", i_2.p(new d_2("screen", featureName)));
    }
}
