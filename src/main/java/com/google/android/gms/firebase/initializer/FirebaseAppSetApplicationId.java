package com.google.android.gms.firebase.initializer;

import options.AppOptions;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class FirebaseAppSetApplicationId{
    private final Context context;
    private AppOptions.Builder builder;
    private final FirebaseAppSetApiKey firebaseAppSetApiKey;

    /**
     * First step of the chain. checkNotEmpty throws with the given message on an empty value,
     * before any later step runs or any app is registered.
     */
    public final void init(){
        AppOptions.Builder builder = this.builder;
        Objects.requireNonNull(builder);
        builder.applicationId = Preconditions.checkNotEmpty("YOUR_FIREBASE_APPLICATION_ID", "ApplicationId must be set.");
        firebaseAppSetApiKey.set(context, this.builder);
    }

    public FirebaseAppSetApplicationId(Context context, AppOptions.Builder builder) {
        this.context = context;
        this.builder = builder;

        firebaseAppSetApiKey = new FirebaseAppSetApiKey();
    }
}
