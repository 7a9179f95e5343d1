// Stand-in for the Yandex AppMetrica SDK's com.yandex.metrica.YandexMetrica (not served by Maven
// Central): keeps the reported events in memory and logs them instead of sending them.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Analytics entry point: activation and event reports, recorded locally. */
public final class YandexMetrica {
    /** The names of the events reported since the process started, in order. */
    public static final List<String> reportedEvents = Collections.synchronizedList(new ArrayList<String>());
    private static YandexMetricaConfig activeConfig;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
        Log.d("YandexMetrica", "activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d("YandexMetrica", "activity auto tracking on");
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, null);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        reportedEvents.add(eventName);
        Log.d("YandexMetrica", eventName + (attributes == null ? "" : " " + attributes));
    }
}
