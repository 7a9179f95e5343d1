/*
 * Starts the setup chain with a fresh FirebaseOptions.Builder, which FirebaseAppSetApplicationId
 * fills in and passes along. Each call to createBuilder creates a new chain and a new builder.
 */
package com.google.android.gms.firebase.initializer;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

public final class FirebaseAppOptionsBuilder {
    private FirebaseAppSetApplicationId firebaseAppSetApplicationId;

    public final void createBuilder(Context context){
        firebaseAppSetApplicationId = new FirebaseAppSetApplicationId(context, new FirebaseOptions.Builder());
        firebaseAppSetApplicationId.init();
    }
}
