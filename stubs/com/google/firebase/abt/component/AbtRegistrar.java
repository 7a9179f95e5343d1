/* Plain stand-in for firebase-abt's AbtRegistrar (not served): builds the A/B testing component, a registry per origin. */
package com.google.firebase.abt.component;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.components.ComponentContainer;

import java.util.HashMap;

public final class AbtRegistrar {
    public static Object createAbtComponent(ComponentContainer components) {
        return new HashMap<String, FirebaseABTesting>();
    }
}
