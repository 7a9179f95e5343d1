// Stand-in for the Yandex AppMetrica SDK's com.yandex.metrica.YandexMetrica (not served by Maven
// Central): logs the reported events instead of sending them.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Analytics entry point: activation and event reports, logged locally. */
public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.d("YandexMetrica", "activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d("YandexMetrica", "activity auto tracking on");
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }

    /**
     * Only writes the event to the log, while AppMetrica's reportEvent records the event and sends
     * it to its servers.
     */
    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.d("YandexMetrica", eventName + (attributes == null ? "" : " " + attributes));
    }
}
