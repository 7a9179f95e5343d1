/*
 * First step of the chain: sets the application id on the builder it was constructed with, then
 * hands the same builder to FirebaseAppSetApiKey. That step leads on to the project id and the
 * final build. Nothing happens until init is called, and each call runs the whole chain again with
 * the same builder.
 */
package com.google.android.gms.firebase.initializer;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class FirebaseAppSetApplicationId{
    private final Context context;
    private FirebaseOptions.Builder builder;
    private final FirebaseAppSetApiKey firebaseAppSetApiKey;

    public final void init(){
        FirebaseOptions.Builder builder = this.builder;
        // A null builder fails here with a NullPointerException before any option is set.
        Objects.requireNonNull(builder);
        builder.setApplicationId(Preconditions.checkNotEmpty("YOUR_FIREBASE_APPLICATION_ID", "ApplicationId must be set."));
        firebaseAppSetApiKey.set(context, this.builder);
    }

    public FirebaseAppSetApplicationId(Context context, FirebaseOptions.Builder builder) {
        this.context = context;
        this.builder = builder;

        firebaseAppSetApiKey = new FirebaseAppSetApiKey();
    }
}
