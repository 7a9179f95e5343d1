/*
 * Final step of the options chain: builds FirebaseOptions from the filled builder and hands them
 * to FirebaseAppInitializer to register the app. Companion is one static instance with a private
 * constructor, so callers reach init as FirebaseAppBuild.Companion.init.
 */
package com.google.android.gms.firebase.initializer;

import com.google.firebase.FirebaseOptions;

import android.content.Context;

import com.google.android.gms.firebase.FirebaseAppInitializer;

public final class FirebaseAppBuild{

    public static final Companion Companion = new Companion();

    public static final class Companion{
        public final void init(Context context, FirebaseOptions.Builder builder){
            FirebaseOptions firebaseOptions = builder.build();
            FirebaseAppInitializer firebaseAppInitializer = new FirebaseAppInitializer(context);
            firebaseAppInitializer.init(firebaseOptions);
        }

        private Companion(){
        }
    }
}
