/*
 * Shared fragment base that opens features on behalf of its host, which must be a BaseActivity,
 * and fits fragment layouts under a transparent status bar. openFeature reports a feature_open
 * analytics event. It then routes junk-file cleaning through the storage permission request and
 * sends every other feature straight to launchFunction.
 */
package com.pelletra.supercleanerpro.screen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelletra.supercleanerpro.R;
import com.yandex.metrica.YandexMetrica;

import app.ui.actions.FlagAction;
import app.util.AppUtils;
import app.util.CleanResultHolder;

import java.util.Collections;
import java.util.Objects;

public class BaseFragment extends androidx.fragment.app.Fragment {

    public View paddingView;

    /**
     * Does nothing once the fragment is detached; shouldAutoStartScan is handed to
     * requestStoragePermission inside a FlagAction.
     */
    public void openFeature(CleanResultHolder.FeatureType featureType, boolean shouldAutoStartScan) {
        if (getActivity() != null) {
            String featureName = featureType.name();
            Log.d("EventProviderDebugTag", "Feature open " + featureName);
            YandexMetrica.reportEvent("feature_open", Collections.<String, Object>singletonMap("screen", featureName));
            if (featureType == CleanResultHolder.FeatureType.JUNK_FILES) {
                BaseActivity activity = (BaseActivity) getActivity();
                Objects.requireNonNull(activity);
                try {
                    activity.requestStoragePermission(new FlagAction(activity, shouldAutoStartScan));
                } catch (Exception ignored) {
                    // failures while requesting the permission are ignored
                }

            } else {
                ((BaseActivity) getActivity()).launchFunction(featureType);
            }
        }
    }

    /**
     * Only layouts containing layout_padding are changed. That view receives top padding equal to
     * the status bar height, which keeps content below the bar the window now draws behind.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        paddingView = view.findViewById(R.id.layout_padding);
        if (paddingView != null) {
            // A non-positive height leaves the layout's own padding untouched, yet the status bar
            // is still made transparent.
            if (AppUtils.getStatusBarHeight(getActivity()) > 0) {
                paddingView.setPadding(0, AppUtils.getStatusBarHeight(getActivity()), 0, 0);
            }

            // draw the layout behind a transparent, non-translucent status bar
            Activity activity = getActivity();
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
