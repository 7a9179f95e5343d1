/*
 * Second step of the chain: sets the API key on the shared builder, then passes the builder to
 * FirebaseAppSetProjectId. Preconditions.checkNotEmpty rejects an empty value with the given
 * message before it reaches the builder.
 */
package com.google.android.gms.firebase.initializer;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class FirebaseAppSetApiKey {
    public final void set(Context context, FirebaseOptions.Builder builder){
        builder.setApiKey(Preconditions.checkNotEmpty("YOUR_FIREBASE_API_KEY", "ApiKey must be set."));
        FirebaseAppSetProjectId firebaseAppSetProjectId = new FirebaseAppSetProjectId(builder);
        firebaseAppSetProjectId.set(context);
    }
}
