package com.google.android.gms.firebase.initializer;

import options.AppOptions;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class FirebaseAppSetApiKey {
    public final void set(Context context, AppOptions.Builder builder){
        // Second step of the chain. It sets the API key, then passes the same builder to the
        // project id step.
        builder.apiKey = Preconditions.checkNotEmpty("YOUR_FIREBASE_API_KEY", "ApiKey must be set.");
        FirebaseAppSetProjectId firebaseAppSetProjectId = new FirebaseAppSetProjectId(builder);
        firebaseAppSetProjectId.set(context);
    }
}
