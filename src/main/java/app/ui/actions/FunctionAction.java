package app.ui.actions;

import android.content.Intent;

import app.util.AppPreferences;
import app.util.CleanResultHolder.FeatureType;

import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.deepClean.DeepCleanActivity;
import com.pelletra.supercleanerpro.screen.phoneboost.PhoneBoostActivity;

import java.util.concurrent.Callable;

/**
 * Kind 0 opens deep clean through requestDrawOverlayPermission, with kind 2 as the follow-up. Kind 1 handles phone
 * boost. Any other kind handles deep clean.
 */
public final class FunctionAction implements Callable {
    public final int kind;
    public final BaseActivity activity;
    public final FeatureType function;

    /**
     * This constructor always produces kind 0.
     */
    public FunctionAction(BaseActivity activity, FeatureType function) {
        kind = 0;
        this.activity = activity;
        this.function = function;
    }

    public FunctionAction(FeatureType function, BaseActivity activity, final int kind) {
        this.kind = kind;
        this.function = function;
        this.activity = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
              // The follow-up keeps the same feature and uses kind 2, the default branch below.
              activity.requestDrawOverlayPermission(FeatureType.DEEP_CLEAN, false, new FunctionAction(function, activity, 2));
              return null;
            }
            case 1: {
                // Show the stored result if there is one, otherwise start the feature
                if (AppPreferences.hasData(function)) {
                    final Intent phoneBoosterIntent = new Intent(activity, PhoneBoostActivity.class);
                    phoneBoosterIntent.putExtra("data open boost screen", function);
                    activity.startActivity(phoneBoosterIntent);
                } else {
                    activity.startResultActivity(function, false);
                }
                return null;
            }
        }
        // Reached for kind 2 and any other kind that is not 0 or 1.
        // Uses the same stored-data test as kind 1. Without data it takes the same launch path.
        if (AppPreferences.hasData(function)) {
            final Intent deepCleanIntent = new Intent(activity, DeepCleanActivity.class);
            deepCleanIntent.putExtra("result deep clean data", function);
            activity.startActivity(deepCleanIntent);
        } else {
            activity.startResultActivity(function, false);
        }
        return null;
    }
}
