/*
 * Runs the splash screen: onCreate sets up ads and the app-wide lifecycle observer, binds the
 * privacy-policy link and stores the three check intervals on first use, and each onStart
 * schedules DispatchRunnable after four seconds. Permission results are split by hand into granted
 * and denied lists and handed to this activity's own callbacks. Any grant opens MainActivity and
 * finishes the splash. Any denial shows PermanentlyDeniedDialog, with a listener pair chosen by
 * whether rationale can still be shown. When a request is granted in full, methods marked
 * @AfterPermissionGranted with the same request code are also invoked by reflection.
 */
package com.pelletra.supercleanerpro.screen.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.library.AppLifeStateObserver;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.main.MainActivity;
import com.google.android.gms.MobileAds;
import com.yandex.metrica.YandexMetrica;

import ads.interstitial.AdManager;
import app.permission.SplashClickListener;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.lock.support.DispatchRunnable;
import app.util.AppPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public boolean hasStarted;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled in onCreate by ButterKnife through SplashActivity_ViewBinding, so it is null before
     * that call.
     */
    @BindView(R.id.text_privacy_policy)
    public TextView textViewPolicy;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A result with both grants and denials runs this callback and onPermissionsDenied, so
        // MainActivity is started and a dialog is also shown.
        Log.d("EventProviderDebugTag", "Storage permission granted");
        YandexMetrica.reportEvent("event_storage_permission_granted");
        Log.d("!!!", "Granted");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d("EventProviderDebugTag", "Storage permission denied");
        YandexMetrica.reportEvent("event_storage_permission_denied");
        PermanentlyDeniedDialog dialog;

        PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(this);
        boolean hasPermanentlyDeniedPermissions = false;
        for (String perm : perms) {
            // After a denial, a false rationale flag is taken as "denied for good". One such
            // permission is enough to pick the first listener pair.
            if (!permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                hasPermanentlyDeniedPermissions = true;
                break;
            }
        }
        if (hasPermanentlyDeniedPermissions) {
            // Each SplashClickListener gets this activity and a distinct number, 1 and 2 here, 3
            // and 4 below, 0 for the policy link.
            OnClickListener positiveListener = new SplashClickListener(this, 1);
            OnClickListener negativeListener = new SplashClickListener(this, 2);
            dialog = new PermanentlyDeniedDialog(positiveListener, negativeListener);
        } else {
            OnClickListener positiveListener = new SplashClickListener(this, 3);
            OnClickListener negativeListener = new SplashClickListener(this, 4);
            dialog = new PermanentlyDeniedDialog(positiveListener, negativeListener);
        }
        // The empty tag is ignored, since the dialog's show uses its class name as the tag. A
        // second denial while one dialog is attached adds no new one.
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this, getWindow().getDecorView());
        AdManager.showPending = false;
        MobileAds.initialize(this);
        AppLifeStateObserver observer = AppLifeStateObserver.instance;
        // The observer is registered with ProcessLifecycleOwner, so it follows the whole app going
        // to foreground or background, not only this activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

        AdManager.load(this, "ca-app-pub-0000000000000000/0000000000");

        textViewPolicy.setOnClickListener(new SplashClickListener(this, 0));

        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_f2f2f2));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));

        // Random intervals of 0 to 29 minutes, stored only once
        long ramInterval = new Random().nextInt(30) * 60 * 1000;
        long cpuInterval = new Random().nextInt(30) * 60 * 1000;
        long batteryInterval = new Random().nextInt(30) * 60 * 1000;
        // A stored 0 counts as unset. If the draw itself is 0, for example nextInt returns 0 so 0
        // * 60 * 1000 = 0 ms, then 0 is stored and the next launch draws again. A draw of 7 stores
        // 420000 ms and is kept from then on.
        if (AppPreferences.getRamInterval() == 0L) {
            AppPreferences.setRamInterval(ramInterval);
        }
        if (AppPreferences.getCpuInterval() == 0L) {
            AppPreferences.setCpuInterval(cpuInterval);
        }
        if (AppPreferences.getBatteryInterval() == 0L) {
            AppPreferences.setBatteryInterval(batteryInterval);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("!!!", "On result");
        // This activity is the only receiver. The loop below handles each receiver the same way.
        Object[] receivers = {this};
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            // Every result other than PERMISSION_GRANTED is treated as denied.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        for (Object receiver : receivers) {
            if (!granted.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            // Annotated methods run only when at least one permission was granted and none was
            // denied.
            if (!granted.isEmpty() && denied.isEmpty()) {
                // All granted: run the methods annotated with this request code, up the class hierarchy
                Class<?> clazz = receiver.getClass();
                boolean usesAndroidAnnotations;
                // A class name ending in "_" that implements HasViews is taken as a generated
                // subclass. The search then starts at its superclass, where the annotated methods
                // are declared.
                if (receiver.getClass().getSimpleName().endsWith("_")) {
                    try {
                        usesAndroidAnnotations = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                    } catch (ClassNotFoundException e) {
                        usesAndroidAnnotations = false;
                    }
                } else {
                    usesAndroidAnnotations = false;
                }
                if (usesAndroidAnnotations) {
                    clazz = clazz.getSuperclass();
                }
                while (clazz != null) {
                    // getDeclaredMethods also returns private methods, which is why access is
                    // opened before invoking.
                    for (Method method : clazz.getDeclaredMethods()) {
                        AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                        if (annotation != null && annotation.value() == requestCode) {
                            // An annotated method that takes parameters aborts the whole result
                            // with a RuntimeException.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException("Cannot execute method " + method.getName()
                                        + " because it is non-void method and/or has input parameters.");
                            }
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(receiver);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }
                    // The walk goes up to Object, so matching methods in BaseActivity and its
                    // parents also run.
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on every start, before a fresh DispatchRunnable is posted.
        hasStarted = false;
        Handler handler = new Handler();
        // The Handler is created on the main thread here, so the runnable runs there four seconds
        // after each onStart.
        handler.postDelayed(new DispatchRunnable(this), 4000);
    }
}
