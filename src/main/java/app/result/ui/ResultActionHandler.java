/*
 * Handles taps on suggestion items and the confirm action of the permission dialog for
 * ResultAcitvity. A feature tap is reported to YandexMetrica unless it is rate-app. It then opens
 * the store page, starts a new MainActivity when the screen stack holds one entry, or posts a
 * LaunchFunctionEvent. The confirm action picks its request from permissionType, which is fixed at
 * construction: 1 asks for storage runtime permissions, 2 opens usage access settings, and any
 * other value opens write settings. Both settings routes also start GuidePermissionActivity.
 */
package app.result.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.events.AppEvents;
import androidx.core.app.ActivityCompat;
import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.dialog.DialogAskPermission;
import com.pelletra.supercleanerpro.screen.guildPermission.GuidePermissionActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.pelletra.supercleanerpro.screen.result.ResultAcitvity;
import com.yandex.metrica.YandexMetrica;

import app.util.CleanResultHolder.FeatureType;
import events.LaunchFunctionEvent;
import registry.ActivityRegistry;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class ResultActionHandler implements FunctionAdapter.FunctionItemListener, DialogAskPermission.OnSuccessListener {

    public final ResultAcitvity activity;

    public final int permissionType;

    public ResultActionHandler(final ResultAcitvity activity, final int permissionType) {
        this.permissionType = permissionType;
        this.activity = activity;
    }

    @Override
    public final void onFunctionClick(final FeatureType featureType) {
        if (featureType != FeatureType.RATE_APP) {
            final String featureName = featureType.name();
            Log.d("EventProviderDebugTag", "Feature open from suggestions " + featureName);
            YandexMetrica.reportEvent("feature_open_from_suggestions", MapsKt.mapOf(new Pair<>("screen", featureName)));
        }
        // A rate-app tap opens the store page and stops there, so no other screen covers it.
        if (featureType == FeatureType.RATE_APP) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.sweeperapp")));
            return;
        }
        // With only this screen open, the main screen is started to run the feature
        if (CleanMasterApp.screenStack.size() == 1) {
            Log.d("!!!BA", "Launching main activity in RESULT ACTIVITY");
            final Intent intent = new Intent(activity, MainActivity.class);
            // Only the feature's numeric id is passed in the intent, not the enum itself.
            intent.putExtra("data open function", featureType.id);
            activity.startActivity(intent);
        } else {
            // With other screens open, the feature is handed off as a LaunchFunctionEvent to the
            // main screen registered in ActivityRegistry instead of starting a new main screen.
            ActivityRegistry.getInstance().post(new LaunchFunctionEvent(featureType));
        }
    }

    @Override
    public final void onSuccess() {
        if (permissionType == 1) {
            // Request code 111 is what the activity's permission result callback receives for this
            // storage request.
            ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 111);
            return;
        }
        if (permissionType == 2) {
            AppEvents.reportPermissionAsked("USAGE_ACCESS");
            // The settings screen starts first with request code 112. GuidePermissionActivity is
            // started right after it, so it opens above the settings screen.
            activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 112);
            GuidePermissionActivity.startWithPermission(activity, "android.settings.USAGE_ACCESS_SETTINGS");
            return;
        }
        AppEvents.reportPermissionAsked("WRITE_SETTINGS");
        final Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package: URI opens the write settings page on this app's own entry. Request code 115
        // identifies the result when the user returns.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 115);
        GuidePermissionActivity.startWithPermission(activity, "android.settings.action.MANAGE_WRITE_SETTINGS");
    }
}
