/*
 * Shows the gesture screen that unlocks the app named by the "lock_package_name" extra.
 * readArguments makes the status bar transparent, finds the views and fills two shortcut buttons
 * with different random options. setupViews then shows the locked app's icon and label and uses
 * the icon as the background. It also wires the pattern view to an UnlockPatternListener and
 * registers a receiver that closes the screen on a "finish_unlock_this_app" broadcast; onDestroy
 * unregisters it. Back-press behaviour depends on the "lock_from" extra, and a chosen shortcut
 * starts MainActivity with that option's code.
 */
package com.pelletra.supercleanerpro.lock.activities.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.lock.state.LockStateManager;
import app.lock.unlock.UnlockHelper;
import app.lock.listener.MenuItemClickListener;
import app.lock.listener.UnlockChoiceListener;
import app.lock.listener.UnlockPatternListener;
import app.lock.listener.WallpaperPreDrawListener;
import app.lock.support.GesturePatternStore;
import app.toolbar.ToolbarActivity;
import app.util.CleanResultHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.activities.main.MainLockActivity;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;
import com.pelletra.supercleanerpro.screen.main.MainActivity;

import ads.interstitial.AdManager;

import java.util.Random;

public class GestureUnlockLockActivity extends ToolbarActivity implements View.OnClickListener {
    public LockPatternView patternView;
    public ApplicationInfo appInfo;

    public String appName;
    public Drawable appIconDrawable;
    public ImageView appIcon;
    public TextView appLabelView;
    public TextView failTipView;
    public PackageManager packageManager;
    public ConstraintLayout rootLayout;
    public ImageView moreButton;
    /**
     * Both are read from the intent in setupViews. lockFrom chooses what the back button does.
     */
    public String lockPackageName;
    public String lockFrom;

    public GesturePatternStore patternStore;

    public LockStateManager lockHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_gesture_unlock;
    }

    @Override
    public void setupViews() {
        // setupViews uses rootLayout, appIcon, appLabelView, failTipView and patternView, all of
        // which readArguments assigns, so that method must run first.
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");

        packageManager = getPackageManager();
        lockHelper = new LockStateManager(this);
        new UnlockHelper(this);

        try {
            // An unknown package throws NameNotFoundException. The catch below only prints it, so
            // appInfo stays null, the icon, label and background stay unset, and the rest of the
            // setup still runs.
            appInfo = packageManager.getApplicationInfo(lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (appInfo != null) {
                appIconDrawable = packageManager.getApplicationIcon(appInfo);
                appName = packageManager.getApplicationLabel(appInfo).toString();

                appIcon.setImageDrawable(appIconDrawable);
                appLabelView.setText(appName);
                failTipView.setText(getString(R.string.password_gestrue_tips));

                // The locked app's icon is used as the screen background
                Drawable drawable = packageManager.getApplicationIcon(appInfo);
                // The same icon drawable is given to the background and to
                // WallpaperPreDrawListener. That listener is attached as a pre-draw listener, so
                // it is called after layout and before the tree is drawn.
                rootLayout.setBackgroundDrawable(drawable);

                ViewTreeObserver vto = rootLayout.getViewTreeObserver();
                vto.addOnPreDrawListener(new WallpaperPreDrawListener(this,drawable));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The ARGB value 0x80ffffff is white with alpha 0x80, which is about half opaque.
        patternView.setLineColorRight(0x80ffffff);
        patternStore = new GesturePatternStore(this);
        LockPatternListeners patternListeners = new LockPatternListeners(patternView);
        patternListeners.listener = new UnlockPatternListener(this);
        patternView.setOnPatternListener(patternListeners);
        patternView.setTactileFeedbackEnabled(true);

        // Registered here and unregistered in onDestroy. RECEIVER_NOT_EXPORTED keeps other apps
        // from sending broadcasts to it.
        finishReceiver = new UnlockFinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_unlock_this_app");
        ContextCompat.registerReceiver(this, finishReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        // Transparent status bar with content fitted to system windows
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must come before it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        final ViewGroup mContentView = findViewById(android.R.id.content);
        int count = mContentView.getChildCount();
        // Each direct ViewGroup child of the content frame is made to fit system windows, which
        // pads it clear of the transparent status bar, and it clips its children to that padding.
        for (int i = 0; i < count; i++) {
            View childView = mContentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }

        rootLayout = findViewById(R.id.unlock_layout);
        moreButton = findViewById(R.id.btn_more);
        patternView = findViewById(R.id.unlock_lock_view);
        appIcon = findViewById(R.id.unlock_icon);
        ImageView bgImage = findViewById(R.id.bg_layout);
        appLabelView = findViewById(R.id.unlock_text);
        failTipView = findViewById(R.id.unlock_fail_tip);
        ImageView appLogo = findViewById(R.id.app_logo);
        TextView appLabel = findViewById(R.id.app_label);
        LottieAnimationView leftButtonAnim = findViewById(R.id.btnLeftFunction);
        LottieAnimationView rightButtonAnim = findViewById(R.id.btnRightFunction);

        // Pick two different shortcut functions for the left and right buttons
        Random random = new Random();
        // Each button draws an index from 0 to 5 of LOCK_OPTIONS, so later entries are never
        // offered.
        CleanResultHolder.LockOptionType leftOption =
                CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        CleanResultHolder.LockOptionType rightOption =
                CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        // Redraws rightOption until it differs from leftOption, so the two buttons never show the
        // same option. This only ends if those six entries hold at least two unequal options.
        while (leftOption.equals(rightOption)) {
            rightOption = CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        }
        Pair<CleanResultHolder.LockOptionType, CleanResultHolder.LockOptionType> options = Pair.create(leftOption, rightOption);
        leftButtonAnim.setAnimation(options.first.animationRes);
        // Both listeners share the pair, with 0 for the left button and 1 for the right, matching
        // the element whose animation each button shows.
        leftButtonAnim.setOnClickListener(new UnlockChoiceListener(this, options, 0));
        rightButtonAnim.setAnimation(options.second.animationRes);
        rightButtonAnim.setOnClickListener(new UnlockChoiceListener(this, options, 1));
        ((TextView) findViewById(R.id.tvLeftFunction)).setText(CleanResultHolder.fromCode(options.first.code).titleRes);
        ((TextView) findViewById(R.id.tvRightFunction)).setText(CleanResultHolder.fromCode(options.second.code).titleRes);

        AdManager.loadBanner(findViewById(R.id.ad_container));
    }

    @Override
    public void setupListeners() {
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the screen by default. From
        // "lock_from_finish" it opens the home screen and finishes, and from
        // "lock_from_lock_main_activity" it only finishes. Any other source starts
        // MainLockActivity without finishing this screen.
        if (lockFrom.equals("lock_from_finish")) {
            Intent openMain = new Intent(Intent.ACTION_MAIN);
            openMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(openMain);
            finish();
        } else if (lockFrom.equals("lock_from_lock_main_activity")) {
            finish();
        } else {
            Intent openMain = new Intent(this, MainLockActivity.class);
            startActivity(openMain);
        }
    }

    public final Runnable clearPatternTask = new Runnable() {

        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    public final void launchFunction(CleanResultHolder.LockOptionType option) {
        Log.d("!!!", "Calling main activity from app lock: " + option.name());

        Intent activityLaunchIntent = new Intent(this, MainActivity.class);
        // MainActivity receives the option's code under the key "data open function".
        activityLaunchIntent.putExtra("data open function", option.code);
        // CLEAR_TOP closes any activities above an existing MainActivity in its task. This screen
        // itself is not finished here.
        activityLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityLaunchIntent);
    }

    @Override
    public void onClick(View v) {
        // Only the more button is handled. It opens a popup inflated from unlock_menu, and its
        // item clicks go to MenuItemClickListener.
        if (v.getId() == R.id.btn_more) {
            PopupMenu popup = new PopupMenu(this, moreButton);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.unlock_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
            popup.show();
        }
    }

    public UnlockFinishReceiver finishReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in setupViews.
        unregisterReceiver(finishReceiver);
    }

    /**
     * An inner, non-static class, so onReceive can call finish() on the enclosing activity.
     */
    public class UnlockFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, even though the filter only admits this one.
            if (intent.getAction().equals("finish_unlock_this_app")) {
                finish();
            }
        }
    }

    public int failCount = 0;
    public static final int NO_FLAGS = 0;
}
