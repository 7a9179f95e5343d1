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
              final BaseActivity baseActivity = activity;
              final FeatureType feature = function;
              // The follow-up keeps the same feature and uses kind 2, the default branch below.
              baseActivity.requestDrawOverlayPermission(FeatureType.DEEP_CLEAN, false, new FunctionAction(feature, baseActivity, 2));
              return null;
            }
            case 1: {
                final BaseActivity baseActivity = activity;
                final FeatureType feature = function;
                // Show the stored result if there is one, otherwise start the feature
                if (AppPreferences.hasData(feature)) {
                    final Intent phoneBoosterIntent = new Intent(baseActivity, PhoneBoostActivity.class);
                    phoneBoosterIntent.putExtra("data open boost screen", function);
                    baseActivity.startActivity(phoneBoosterIntent);
                } else {
                    baseActivity.startResultActivity(feature, false);
                }
                return null;
            }
        }
        // Reached for kind 2 and any other kind that is not 0 or 1.
        final BaseActivity baseActivity = activity;
        final FeatureType feature = function;
        // Uses the same stored-data test as kind 1. Without data it takes the same launch path.
        if (AppPreferences.hasData(feature)) {
            final Intent deepCleanIntent = new Intent(baseActivity, DeepCleanActivity.class);
            deepCleanIntent.putExtra("result deep clean data", function);
            baseActivity.startActivity(deepCleanIntent);
        } else {
            baseActivity.startResultActivity(feature, false);
        }
        return null;
    }
}
