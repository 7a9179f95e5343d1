// Stand-in for the Yandex AppMetrica SDK's com.yandex.metrica.YandexMetricaConfig (not served by
// Maven Central): holds the API key given to the builder.
package com.yandex.metrica;

/** Activation settings for YandexMetrica. */
public final class YandexMetricaConfig {
    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    /** Builds a config for one API key. */
    public static final class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
