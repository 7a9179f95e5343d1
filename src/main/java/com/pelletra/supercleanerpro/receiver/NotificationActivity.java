/*
 * Target of the smart-charge notification's Cancel button: on creation it removes that
 * notification, id 10, and finishes without setting any content.
 */
package com.pelletra.supercleanerpro.receiver;

import android.app.NotificationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(10);

        finish();
    }
}
