/*
 * Sets up the process in onCreate: subscription state and billing connection in ProStatus, light
 * theme, the singleton, default preferences for AppPreferences and AppPrefs, a one-time install
 * timestamp, activity callbacks, analytics SDKs and zeroed per-session counters. The activity
 * callbacks keep activityCounter and isForeground current, and getCurrentScreen reads the top of
 * screenStack, which onCreate creates.
 */
package com.pelletra.supercleanerpro;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.lock.support.AppPrefs;
import app.overlay.ads.BillingConnectionListener;
import app.overlay.ads.ProStatus;
import app.util.AppPreferences;
import app.util.CleanResultHolder;

import com.android.billingclient.api.BillingClient;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.google.gson.Gson;
import com.google.firebase.FirebaseApp;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePalApplication;

import pro.userx.UserX;

import storage.PreferenceWriter;

public class CleanMasterApp extends LitePalApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate only while null, so the first application instance to run onCreate is
     * kept; the AppPrefs setup in onCreate reads it.
     */
    public static CleanMasterApp instance;
    /**
     * Started minus stopped activities, e.g. A starts (1), B starts (2), A stops (1); above zero
     * means some activity is visible.
     */
    public AtomicInteger activityCounter = new AtomicInteger(0);
    /**
     * When moving between activities the old one's pause clears this before the new one's resume
     * sets it again.
     */
    public static boolean isForeground = false;
    public static List<BaseActivity> screenStack;

    /**
     * Shared across the process; a Set, so each feature type is held at most once.
     */
    public static Set<CleanResultHolder.FeatureType> trackedItems = new HashSet<>();
    /** Process-wide counters (launches of other apps' screens such as the uninstaller). */
    public static final AppCounters counters = new AppCounters();


    @Override
    public void onCreate() {
        super.onCreate();

        // initialise the global subscription configuration
        ProStatus billing = ProStatus.INSTANCE;
        String[] skus = {"pelletra.month_v2"};
        SharedPreferences subscriptionPreferences = getSharedPreferences("subscription", 0);
        ProStatus.preferences = subscriptionPreferences;
        ProStatus.productIds.addAll(Arrays.asList(skus));
        BillingClient client = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(ProStatus.purchasesListener)
                .build();
        ProStatus.billingClient = client;
        if (client != null) {
            // The connection is set up asynchronously; BillingConnectionListener gets the result
            // later, so billingClient may not be connected yet when onCreate returns.
            client.startConnection(new BillingConnectionListener());
        }

        // switch the shared night mode to 1 (MODE_NIGHT_NO) and let every live activity apply it
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //Single instance from Application
        if (instance == null)
            synchronized (CleanMasterApp.class){
                instance = this;
            }

        //Preferences manager class
        AppPreferences.preferences = AppPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AppPreferences.gson = new Gson();

        // A stored 0 means the key was never written, so the install time is recorded on the first
        // launch only and kept afterwards.
        if (AppPreferences.preferences.getLong("time install app", 0L) == 0L){
            long time = System.currentTimeMillis();
            PreferenceWriter.putLong(AppPreferences.preferences, "time install app", time);
        }

        AppPrefs appPrefs = AppPrefs.getInstance();
        CleanMasterApp app = instance;
        // Each AppPrefs field is filled only when still null, so values set earlier are kept; the
        // context must be present before the preferences lookup on the next step uses it.
        if (appPrefs.context == null) {
            appPrefs.context = app;
        }
        if (appPrefs.preferences == null) {
            appPrefs.preferences = appPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(appPrefs.context);
        }

        // Replaced by a fresh empty list on every onCreate; getCurrentScreen needs it non-null.
        screenStack = new ArrayList<>();
        // From here every activity's lifecycle events reach the callback methods below.
        registerActivityLifecycleCallbacks(this);

        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(this, config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);

        //Initialize firebase
        FirebaseApp.initializeApp(this);

        //Initialize UserX
        UserX.init("YOUR_USERX_API_KEY");
        UserX.setKeyboardRenderingEnabled(true);
        UserX.setAutodetectFragments(true);
        UserX.setAutodetectDialogsAndMenus(true);
        // Application.onCreate runs once per process, so this event is logged once per process
        // start.
        UserX.addEvent("Open App");

        // reset app session counter
        PreferenceWriter.putLong(AppPreferences.preferences, "clean_counter", 0L);
        PreferenceWriter.putLong(AppPreferences.preferences, "boost_counter", 0L);
        PreferenceWriter.putLong(AppPreferences.preferences, "cool_counter", 0L);
        PreferenceWriter.putLong(AppPreferences.preferences, "battery_counter", 0L);
        PreferenceWriter.putLong(AppPreferences.preferences, "notif_counter", 0L);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle){
    }

    @Override
    public void onActivityStarted(Activity activity){
        activityCounter.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity){
        isForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity){
        isForeground = false;
    }

    @Override
    public void onActivityStopped(Activity activity){
        activityCounter.decrementAndGet();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle){
    }

    @Override
    public void onActivityDestroyed(Activity activity){
    }

    public BaseActivity getCurrentScreen(){
        // An empty stack gives null, so callers must handle a missing screen.
        if (screenStack.isEmpty()){
            return null;
        }
        return screenStack.get(screenStack.size() - 1);
    }

}
