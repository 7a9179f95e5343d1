// Stand-in for Firebase Remote Config (firebase-config) FirebaseRemoteConfigValueImpl: not served.
package com.google.firebase.remoteconfig.internal;

/**
 * One parameter value and where it came from (2 active, 1 default, 0 static).
 */
public class FirebaseRemoteConfigValueImpl {
    private final String value;
    public final int source;

    /**
     * kind is ignored; the SDK's constructor has no such argument.
     */
    public FirebaseRemoteConfigValueImpl(String value, int source, int kind) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }
}
