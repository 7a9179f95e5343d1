package com.google.android.gms.firebase.initializer;

import options.AppOptions;

import android.content.Context;

import com.google.android.gms.firebase.FirebaseAppInitializer;

public final class FirebaseAppBuild{

    public static final Companion Companion = new Companion();

    public static final class Companion{
        public final void init(Context context, AppOptions.Builder builder){
            // Only the application id, API key and project id are carried over. The four middle
            // options stay null.
            AppOptions firebaseOptions = new AppOptions(builder.applicationId, builder.apiKey, null, null, null, null, builder.projectId);
            FirebaseAppInitializer firebaseAppInitializer = new FirebaseAppInitializer(context);
            firebaseAppInitializer.init(firebaseOptions);
        }

        private Companion(){
        }
    }
}
