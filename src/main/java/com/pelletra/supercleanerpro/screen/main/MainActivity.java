/*
 * Hosts the app's main screen: three tabs (home, tools, personal) in a view pager that the bottom
 * navigation drives. onCreate sets up shared preferences, starts the background service, routes
 * the launch intent by its extras to a result screen, a feature, a settings screen or an
 * interstitial ad, and enqueues the periodic workers. The activity registers itself in
 * ActivityRegistry so it receives events through onEvent, and onDestroy unregisters it. A back
 * press on the home tab picks a feature to suggest and shows it in ExitDialog.
 */
package com.pelletra.supercleanerpro.screen.main;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.work.PeriodicWorkRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.CleanMasterApp;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.screen.main.home.FragmentHome;
import com.pelletra.supercleanerpro.screen.main.personal.FragmentPersonal;
import com.pelletra.supercleanerpro.screen.main.tool.FragmentTool;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;
import com.pelletra.supercleanerpro.lock.service.LockService;
import com.pelletra.supercleanerpro.service.ServiceManager;
import com.pelletra.supercleanerpro.utils.notification.ActionBarWakeUp;
import com.pelletra.supercleanerpro.utils.notification.FunctionsClearWorker;
import com.pelletra.supercleanerpro.utils.notification.NotificationAlarmWorker;
import com.pelletra.supercleanerpro.utils.notification.NotificationForegroundWorker;
import com.pelletra.supercleanerpro.widget.CustomViewPager;
import com.pelletra.supercleanerpro.screen.appManager.DispatchRunnable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import app.ui.AdVisibilityObserver;
import app.ui.MainLongClickListener;
import app.ui.InterstitialEventListener;
import app.util.AppPreferences;
import app.util.CleanResultHolder;
import app.lock.state.LockStateManager;
import app.lock.support.AppPrefs;
import app.ui.FragmentTabsAdapter;
import app.listeners.MultiClickListener;
import app.notification.NotificationHelper;
import app.overlay.ads.PrefsUtil;
import ads.interstitial.AdManager;

import registry.ActivityRegistry;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import preference.PreferenceProvider;

import handlers.EventHandler;

import events.HomeUpdateEvent;
import events.LaunchFunctionEvent;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

public class MainActivity extends BaseActivity implements EventHandler {

    @BindView(R.id.bottom_control_view)
    public BottomNavigationView mBottomNavigationView;

    @BindView(R.id.home_toolbar_text)
    public TextView tvTitleToolbar;

    @BindView(R.id.viewpager_home)
    public CustomViewPager mViewPagerHome;
    /**
     * Its fragments and titles are filled in order home, tools, personal, so page 0 is always the
     * home tab.
     */
    public FragmentTabsAdapter pagerAdapter;
    public static final int DEFAULT_VALUE = 0;


    /**
     * Kept so onEvent can reach the home tab without looking it up in the adapter.
     */
    public FragmentHome homeFragment;
    @BindView(R.id.home_toolbar_menu)
    public ImageView toolBarImage;
    /**
     * Observed from onCreate and set in onStart from the "first_launch" preference.
     */
    public MutableLiveData<Boolean> firstLaunchData = new MutableLiveData<>();
    @Override
    public void onBackPressed() {
        // From any other tab, back first returns to home instead of offering the exit dialog.
        if (mViewPagerHome.getCurrentItem() != 0) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else {
            CleanResultHolder.FeatureType feature = null;
            // Takes the first feature in ALL_FEATURES order that is not GAMES and has not been
            // tracked yet; for example, if the first two are tracked, the third non-games entry is
            // chosen.
            for (int i = 0; i < CleanResultHolder.ALL_FEATURES.length; i++) {
                if (CleanResultHolder.ALL_FEATURES[i] != CleanResultHolder.FeatureType.GAMES
                        && !CleanMasterApp.trackedItems.contains(CleanResultHolder.ALL_FEATURES[i])) {
                    feature = CleanResultHolder.ALL_FEATURES[i];
                    break;
                }
            }
            if (feature == null) {
                // If every feature is tracked, the fallbacks run in this order: notification
                // manager, app lock, then smart charge. "is_lock" is true until the lock's pattern is saved.
                if (!AppPreferences.isNotificationAllowed()) {
                    feature = CleanResultHolder.FeatureType.NOTIFICATION_MANAGER;
                } else {
                    boolean isLock = AppPrefs.getInstance().preferences.getBoolean("is_lock", true);
                    if (isLock) {
                        feature = CleanResultHolder.FeatureType.APP_LOCK;
                    } else if (!AppPreferences.isSmartChargeEnabled()) {
                        feature = CleanResultHolder.FeatureType.SMART_CHARGE;
                    }
                }
                if (feature == null) {
                    // nextInt(2) yields 0 or 1, so PAYWALL and GAMES are each picked about half
                    // the time.
                    boolean pickGames = new Random().nextInt(2) == 1;
                    if (!pickGames) {
                        feature = CleanResultHolder.FeatureType.PAYWALL;
                    } else {
                        feature = CleanResultHolder.FeatureType.GAMES;
                    }
                }
            }
            // The same feature drives both the dialog's text and the runnable run through
            // exitAction.
            DispatchRunnable runnable = new DispatchRunnable(this, feature);
            ExitDialog exitDialog = new ExitDialog();
            exitDialog.exitAction = runnable;
            exitDialog.function = feature;
            // ExitDialog.show replaces "Tag" with its class name, so repeated back presses don't
            // stack dialogs.
            exitDialog.show(getSupportFragmentManager(), "Tag");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("!!!BA", "Launching main activity");
        ButterKnife.bind(this, getWindow().getDecorView());
        ActivityRegistry activityRegistry = ActivityRegistry.getInstance();
        // The contains check keeps this instance from being registered twice; onDestroy removes
        // it.
        if (!activityRegistry.listeners.contains(this)) {
            activityRegistry.listeners.add(this);
        }
        // The static preferences and Gson must be set before the AppPreferences calls further down
        // in onCreate and in onBackPressed.
        AppPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        AppPreferences.gson = new Gson();
        Intent intent = new Intent(this, ServiceManager.class);
        // From API 26 the service is started as a foreground service, which then has to call
        // startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            //Pre-O behavior.
            startService(intent);
        }
        // The app lock watches the locked apps from the start, as after a restart.
        if (new LockStateManager(this).hasLockedApps()) LockService.start(this);
        // The observer is attached before onStart sets the value, so it receives the first-launch
        // flag.
        firstLaunchData.observe(this, new AdVisibilityObserver(this, 0));
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        Fragment fragment = new FragmentHome();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        homeFragment = (FragmentHome) fragment;
        pagerAdapter.fragments.add(fragment);
        pagerAdapter.titles.add(getString(R.string.title_home));
        fragment = new FragmentTool();
        bundle = new Bundle();
        fragment.setArguments(bundle);
        pagerAdapter.fragments.add(fragment);
        pagerAdapter.titles.add(getString(R.string.title_tool));
        fragment = new FragmentPersonal();
        bundle = new Bundle();
        fragment.setArguments(bundle);
        pagerAdapter.fragments.add(fragment);
        pagerAdapter.titles.add(getString(R.string.title_persional));
        // With swiping off, tabs change only through the bottom navigation; an offscreen limit
        // equal to the page count keeps all three fragments alive.
        mViewPagerHome.setPagingEnabled(false);
        mViewPagerHome.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPagerHome.setAdapter(pagerAdapter);

        tvTitleToolbar.setTextSize(20f);
        toolBarImage.setVisibility(View.VISIBLE);
        toolBarImage.setImageResource(R.drawable.ic_paywall_icon);
        toolBarImage.setOnClickListener(new MultiClickListener(this));
        mBottomNavigationView.setOnLongClickListener(MainLongClickListener.INSTANCE);
        // The navigation listener is attached before the home item is selected, so that selection
        // also goes through it.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new AdVisibilityObserver(this,1));
        mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
        // Launch extras are checked in priority order: result screen, function, alarm function,
        // deep clean, settings; each int extra defaults to 0, and a branch runs only when fromCode
        // returns a non-null feature.
        int screen = getIntent().getIntExtra("data open result screen", 0);
        CleanResultHolder.FeatureType resultScreen = CleanResultHolder.fromCode(screen);
        if (resultScreen != null) {
            Log.d("!!!BA", "Open screen result MA");
            Log.d("!!!BA", "Open screen result MA " + resultScreen.id);
            showResult(resultScreen);
        } else {
            screen = getIntent().getIntExtra("data open function", 0);
            CleanResultHolder.FeatureType function = CleanResultHolder.fromCode(screen);
            if (function != null) {
                Log.d("!!!BA", "Launching function" + function.titleRes);
                boolean toolSelect = false;
                for (CleanResultHolder.FeatureType feature : CleanResultHolder.TOOL_FEATURES) {
                    if (feature == function) {
                        toolSelect = true;
                        break;
                    }
                }
                // Features in either TOOL_FEATURES or CLEAN_FEATURES switch to the tools tab
                // before the feature is launched.
                if (toolSelect) {
                    mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                }
                boolean cleanSelect = false;
                for (CleanResultHolder.FeatureType feature : CleanResultHolder.CLEAN_FEATURES) {
                    if (feature == function) {
                        cleanSelect = true;
                        break;
                    }
                }
                if (cleanSelect) {
                    mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                }

                // When the launched feature is the one the service's notification currently shows,
                // the service is asked to show its notification again with -1.
                if (ServiceManager.instance != null && function == ServiceManager.instance.notificationFeature) {
                    ServiceManager.instance.showNotification(-1);
                }

                launchFunction(function);
            } else {
                screen = getIntent().getIntExtra("alarm open funtion", 0);
                CleanResultHolder.FeatureType notiFunction = CleanResultHolder.fromCode(screen);
                if (notiFunction != null) {
                    launchFunction(notiFunction);
                    // Each alarm-launched feature cancels its own notification id; for boost,
                    // cooling and power saving the interval is reset to INTERVAL_HOUR * 2 =
                    // 7,200,000 ms, while junk files leaves it unchanged.
                    if (notiFunction == CleanResultHolder.FeatureType.PHONE_BOOST) {
                        NotificationHelper.getInstance().cancelNotification(10004);
                        AppPreferences.setNotificationInterval(AlarmManager.INTERVAL_HOUR * 2);
                    } else if (notiFunction == CleanResultHolder.FeatureType.CPU_COOLER) {
                        NotificationHelper.getInstance().cancelNotification(10005);
                        AppPreferences.setNotificationInterval(AlarmManager.INTERVAL_HOUR * 2);
                    } else if (notiFunction == CleanResultHolder.FeatureType.POWER_SAVING) {
                        NotificationHelper.getInstance().cancelNotification(10006);
                        AppPreferences.setNotificationInterval(AlarmManager.INTERVAL_HOUR * 2);
                    } else if (notiFunction == CleanResultHolder.FeatureType.JUNK_FILES) {
                        NotificationHelper.getInstance().cancelNotification(10007);
                    }
                } else {
                    // A deep-clean result opens on the tools tab with the DEEP_CLEAN result
                    // screen.
                    boolean isDeepCleanData = getIntent().getBooleanExtra("result deep clean data", false);
                    if (!isDeepCleanData) {
                        boolean isOpenSettings = getIntent().getBooleanExtra("open_settings", false);
                        if (isOpenSettings) {
                            startActivity(new Intent(this, SettingActivity.class));
                        } else {
                            // With no recognised extra at all, an interstitial ad is shown
                            // instead.
                            AdManager.instance.show(this, new InterstitialEventListener(this), false);
                        }
                    } else {
                        mBottomNavigationView.setSelectedItemId(R.id.navigation_tools);
                        Log.d("!!!BA", "Open screen result MA 2");
                        showResult(CleanResultHolder.FeatureType.DEEP_CLEAN);
                    }
                }
            }
        }

        Log.d("!!!", "Starting periodic worker: " + "NotificationAlarmWorker");
        // Every onCreate enqueues each worker again under the same unique name, so the policy
        // value KEEP decides whether the running schedule is kept or replaced.
        PeriodicWorkRequest notificationAlarmWorkRequest = new PeriodicWorkRequest.Builder(NotificationAlarmWorker.class, 2L, TimeUnit.HOURS)
                .setInitialDelay(0L, TimeUnit.SECONDS)
                .addTag("NotificationAlarmWorker")
                .build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("NotificationAlarmWorker",
                        ExistingPeriodicWorkPolicy.KEEP, // existingWorkPolicy
                        notificationAlarmWorkRequest);

        Log.d("!!!", "Starting periodic worker: " + "NotificationForegroundWorker");
        // Same two-hour period as the alarm worker but delayed one hour, so the two run about an
        // hour apart.
        PeriodicWorkRequest notificationForegroundWorkRequest = new PeriodicWorkRequest.Builder(NotificationForegroundWorker.class, 2L, TimeUnit.HOURS)
                .setInitialDelay(1L, TimeUnit.HOURS)
                .addTag("NotificationForegroundWorker")
                .build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("NotificationForegroundWorker",
                        ExistingPeriodicWorkPolicy.KEEP, // existingWorkPolicy
                        notificationForegroundWorkRequest);

        Log.d("!!!", "Starting periodic worker: " + "alarm work 1");
        // Fifteen minutes is the shortest period WorkManager allows; this request and the next one
        // share ActionBarWakeUp, and their 0- and 7-minute offsets give a run roughly every 7 to 8
        // minutes.
        PeriodicWorkRequest actionBarWorkRequest1 = new PeriodicWorkRequest.Builder(ActionBarWakeUp.class, 15L, TimeUnit.MINUTES)
                .setInitialDelay(0L, TimeUnit.MINUTES)
                .addTag("alarm work 1")
                .build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("alarm work 1",
                        ExistingPeriodicWorkPolicy.KEEP, // existingWorkPolicy
                        actionBarWorkRequest1);

        Log.d("!!!", "Starting periodic worker: " + "alarm work 2");
        PeriodicWorkRequest actionBarWorkRequest2 = new PeriodicWorkRequest.Builder(ActionBarWakeUp.class, 15L, TimeUnit.MINUTES)
                .setInitialDelay(7L, TimeUnit.MINUTES)
                .addTag("alarm work 2")
                .build();
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("alarm work 2",
                        ExistingPeriodicWorkPolicy.KEEP, // existingWorkPolicy
                        actionBarWorkRequest2);

        // Once a day the features done so far are forgotten, so the exit dialog suggests them again.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("FunctionsClearWorker", ExistingPeriodicWorkPolicy.KEEP,
                        new PeriodicWorkRequest.Builder(FunctionsClearWorker.class, 1L, TimeUnit.DAYS).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the registry from holding a destroyed activity.
        ActivityRegistry.getInstance().listeners.remove(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flag is read before it is written: only the first onStart after install emits true,
        // and every later one emits false.
        firstLaunchData.setValue(PreferenceProvider.getInstance(this).preferences.getBoolean("first_launch", true));
        PrefsUtil.putBoolean(PreferenceProvider.getInstance(this).preferences, "first_launch", false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(Object evt) {
        // A LaunchFunctionEvent launches the feature it carries, the same path the launch intent
        // takes.
        if (evt instanceof LaunchFunctionEvent) {
            launchFunction(((LaunchFunctionEvent) evt).feature);
        } else if (evt instanceof HomeUpdateEvent) {
            FragmentHome home = homeFragment;
            if (home != null) {
                Objects.requireNonNull(home);
            }
        }
    }
}
