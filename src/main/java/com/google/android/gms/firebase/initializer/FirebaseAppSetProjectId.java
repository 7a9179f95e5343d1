/*
 * Last setter in the chain: puts the project id on the builder, then calls
 * FirebaseAppBuild.Companion.init to build the options and register the app. Every earlier option
 * must therefore be set by this point.
 */
package com.google.android.gms.firebase.initializer;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

public final class FirebaseAppSetProjectId {
    private final FirebaseOptions.Builder builder;

    public final void set(Context context){
        builder.setProjectId("YOUR_FIREBASE_PROJECT_ID");
        FirebaseAppBuild.Companion.init(context, builder);
    }

    public FirebaseAppSetProjectId(FirebaseOptions.Builder builder) {
        this.builder = builder;
    }
}
