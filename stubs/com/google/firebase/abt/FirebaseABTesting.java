package com.google.firebase.abt;

/** Plain stand-in for Firebase A/B Testing's FirebaseABTesting (firebase-abt is not served): one origin's experiments. */
public final class FirebaseABTesting {
    public final String origin;

    public FirebaseABTesting(String origin) {
        this.origin = origin;
    }
}
