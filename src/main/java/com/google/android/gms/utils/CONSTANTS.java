/*
 * Singleton holder of the ad layer's fixed names. The constructor is private, so INSTANCE is the
 * only instance, and getFIREBASE_APP_NAME returns the app name string.
 */
package com.google.android.gms.utils;

/**
 * Names shared by the ad layer's Firebase and remote-config steps.
 */
public final class CONSTANTS {
    public static final CONSTANTS INSTANCE = new CONSTANTS();

    /** The secondary FirebaseApp that carries the ad layer's remote config. */
    private final String FIREBASE_APP_NAME = "ads";

    private CONSTANTS() {
    }

    public final String getFIREBASE_APP_NAME() {
        return FIREBASE_APP_NAME;
    }
}
