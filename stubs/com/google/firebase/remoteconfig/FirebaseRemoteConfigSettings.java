// Stand-in for Firebase Remote Config (firebase-config) FirebaseRemoteConfigSettings: not served.
package com.google.firebase.remoteconfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Remote-config settings: fetch timeout and minimum fetch interval, in seconds.
 */
public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, DefaultConstructorMarker marker) {
        this.fetchTimeoutInSeconds = builder.fetchTimeout;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    /**
     * These are bare fields; the SDK's Builder sets them through setters that reject negative
     * values.
     */
    public static class Builder {
        public long fetchTimeout = 60L;
        public long minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
