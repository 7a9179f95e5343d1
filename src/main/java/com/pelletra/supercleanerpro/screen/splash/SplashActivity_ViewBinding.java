/*
 * Finds the privacy-policy view by id inside the given view and assigns it to SplashActivity's
 * field. A missing view, or one that is not a TextView, fails at once. unbind clears nothing.
 */
package com.pelletra.supercleanerpro.screen.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        splashActivity.textViewPolicy = Utils.castView(Utils.findRequiredView(view, R.id.text_privacy_policy, "field 'textViewPolicy'"), R.id.text_privacy_policy, "field 'textViewPolicy'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
