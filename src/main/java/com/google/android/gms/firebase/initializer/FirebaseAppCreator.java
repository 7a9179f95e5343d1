/*
 * Entry point for creating the named FirebaseApp: startInit hands the context to a
 * FirebaseAppOptionsBuilder, which runs the whole setup chain.
 */
package com.google.android.gms.firebase.initializer;

import android.content.Context;

public final class FirebaseAppCreator {
    private final FirebaseAppOptionsBuilder firebaseAppOptionsBuilder = new FirebaseAppOptionsBuilder();

    public final void startInit(Context context){
        firebaseAppOptionsBuilder.createBuilder(context);
    }
}
