/*
 * Returns the FirebaseApp registered under the CONSTANTS name, and builds it through
 * FirebaseAppCreator the first time it is needed.
 */
package com.google.android.gms.firebase;

import android.content.Context;

import com.google.android.gms.firebase.initializer.FirebaseAppCreator;
import com.google.android.gms.utils.CONSTANTS;
import com.google.firebase.FirebaseApp;

public final class FirebaseAppProvider {
    public final FirebaseApp getInstance(Context context, String name){
        FirebaseApp instance;

        try{
            // FirebaseApp.getInstance throws when no app has this name, which sends control to the
            // creation path below.
            instance = FirebaseApp.getInstance(CONSTANTS.INSTANCE.getFIREBASE_APP_NAME());
        }catch (Exception e){
            // The named app does not exist yet: create it and look it up again
            FirebaseAppCreator firebaseAppCreator = new FirebaseAppCreator();
            firebaseAppCreator.startInit(context);
            // Creation errors are swallowed inside FirebaseAppInitializer, so if creation failed,
            // this second lookup throws to the caller.
            instance = FirebaseApp.getInstance(CONSTANTS.INSTANCE.getFIREBASE_APP_NAME());
        }
        return instance;
    }
}
