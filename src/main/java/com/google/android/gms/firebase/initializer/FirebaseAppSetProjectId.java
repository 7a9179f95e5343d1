package com.google.android.gms.firebase.initializer;

import options.AppOptions;

import android.content.Context;

public final class FirebaseAppSetProjectId {
    private final AppOptions.Builder builder;

    /**
     * Last step. It sets the project id, then builds the options and registers the Firebase app.
     */
    public final void set(Context context){
        builder.projectId = "YOUR_FIREBASE_PROJECT_ID";
        FirebaseAppBuild.Companion.init(context, builder);
    }

    public FirebaseAppSetProjectId(AppOptions.Builder builder) {
        this.builder = builder;
    }
}
