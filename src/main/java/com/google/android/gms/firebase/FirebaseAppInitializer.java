/*
 * Registers a FirebaseApp under the name from CONSTANTS, using the given options and the stored
 * context. Any exception is swallowed, including the one thrown when an app with that name already
 * exists.
 */
package com.google.android.gms.firebase;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

import com.google.android.gms.utils.CONSTANTS;
import com.google.firebase.FirebaseApp;

public final class FirebaseAppInitializer {
    private final Context context;

    public FirebaseAppInitializer(Context context){
        this.context = context;
    }

    public final void init(FirebaseOptions firebaseOptions){
        try{
            FirebaseApp.initializeApp(context, firebaseOptions, CONSTANTS.INSTANCE.getFIREBASE_APP_NAME());
        }catch (Exception e){
        }
    }
}
