/*
 * Shows a gesture unlock screen with two shortcut buttons that open cleaner features.
 * readArguments finds the pattern view and the two animated buttons, and picks two different
 * options at random from the first six LOCK_OPTIONS. It gives each button its animation, its title
 * and a SelfUnlockChoiceListener that holds the pair plus that button's index. setupViews reads
 * the locked package and its source from the intent, then wires the pattern view to a
 * SelfUnlockPatternListener. setupViews uses moreButton and patternView, which readArguments
 * assigns, so readArguments must run before it. launchFunction turns a chosen option into the
 * FeatureType with the same code and hands it on.
 */
package com.pelletra.supercleanerpro.lock.activities.lock;

import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;
import app.lock.state.LockStateManager;
import app.lock.listener.SelfUnlockChoiceListener;
import app.lock.listener.SelfUnlockPatternListener;
import app.lock.support.GesturePatternStore;
import app.listeners.MultiClickListener;
import app.toolbar.ToolbarActivity;
import app.util.CleanResultHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.lock.widget.LockPatternListeners;
import com.pelletra.supercleanerpro.lock.widget.LockPatternView;

import ads.interstitial.AdManager;

import java.util.Random;

public class GestureSelfUnlockLockActivity extends ToolbarActivity {
    public LockPatternView patternView;
    public LottieAnimationView leftButtonAnim;
    public LottieAnimationView rightButtonAnim;
    public ImageView moreButton;
    /**
     * Both extras are read in setupViews, and getStringExtra leaves either one null when it was
     * not supplied.
     */
    public String lockPackageName;
    public String lockFrom;

    public GesturePatternStore patternStore;

    public LockStateManager lockHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_gesture_self_unlock;
    }

    @Override
    public void setupViews() {
        lockHelper = new LockStateManager(this);

        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");

        // moreButton is only assigned near the end of readArguments, so this line needs that
        // method to have completed.
        moreButton.setOnClickListener(new MultiClickListener(this));

        patternStore = new GesturePatternStore(this);
        LockPatternListeners patternListeners = new LockPatternListeners(patternView);
        // Pattern events reach SelfUnlockPatternListener through the LockPatternListeners wrapper,
        // which also holds the view.
        patternListeners.listener = new SelfUnlockPatternListener(this);
        patternView.setOnPatternListener(patternListeners);
        patternView.setTactileFeedbackEnabled(true);
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        patternView = findViewById(R.id.unlock_lock_view);
        leftButtonAnim = findViewById(R.id.btnLeftFunction);
        rightButtonAnim = findViewById(R.id.btnRightFunction);

        // Pick two different shortcut functions for the left and right buttons
        Random random = new Random();
        // nextInt(6) only draws from indices 0 to 5 of LOCK_OPTIONS. For example, drawing index 2
        // for both buttons forces rightOption to be drawn again.
        CleanResultHolder.LockOptionType leftOption =
                CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        CleanResultHolder.LockOptionType rightOption =
                CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        // Redraws rightOption until it differs from leftOption. This only ends if those six
        // entries hold at least two unequal options.
        while (leftOption.equals(rightOption)) {
            rightOption = CleanResultHolder.LOCK_OPTIONS[random.nextInt(6)];
        }
        // Both click listeners share this pair. Each also gets 0 for the left button or 1 for the
        // right, matching the element whose animation that button shows.
        Pair<CleanResultHolder.LockOptionType, CleanResultHolder.LockOptionType> options = Pair.create(leftOption, rightOption);
        leftButtonAnim.setAnimation(options.first.animationRes);
        leftButtonAnim.setOnClickListener(new SelfUnlockChoiceListener(this, options, 0));
        rightButtonAnim.setAnimation(options.second.animationRes);
        rightButtonAnim.setOnClickListener(new SelfUnlockChoiceListener(this, options, 1));
        ((TextView) findViewById(R.id.tvLeftFunction)).setText(CleanResultHolder.fromCode(options.first.code).titleRes);
        ((TextView) findViewById(R.id.tvRightFunction)).setText(CleanResultHolder.fromCode(options.second.code).titleRes);

        // Assigned last here, yet setupViews uses it to attach its click listener.
        moreButton = findViewById(R.id.btn_more);

        AdManager.loadBanner(findViewById(R.id.ad_container));
    }

    @Override
    public void setupListeners() {}

    public final Runnable clearPatternTask = new Runnable() {

        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * Maps an option to the feature with the same code: junk files, CPU cooler, phone boost,
     * antivirus, power saving or notification manager.
     */
    public final void launchFunction(CleanResultHolder.LockOptionType option) {
        // A null option fails at once with a NullPointerException whose message is "function".
        Objects.requireNonNull(option, "function");
        CleanResultHolder.FeatureType feature = null;
        // The checks are independent rather than else-if, so if two feature ids were equal, the
        // later branch would win. When option.code equals POWER_SAVING.id, only that branch sets
        // feature.
        if (option.code == CleanResultHolder.FeatureType.JUNK_FILES.id) {
            feature = CleanResultHolder.FeatureType.JUNK_FILES;
        }
        if (option.code == CleanResultHolder.FeatureType.CPU_COOLER.id) {
            feature = CleanResultHolder.FeatureType.CPU_COOLER;
        }
        if (option.code == CleanResultHolder.FeatureType.PHONE_BOOST.id) {
            feature = CleanResultHolder.FeatureType.PHONE_BOOST;
        }
        if (option.code == CleanResultHolder.FeatureType.ANTIVIRUS.id) {
            feature = CleanResultHolder.FeatureType.ANTIVIRUS;
        }
        if (option.code == CleanResultHolder.FeatureType.POWER_SAVING.id) {
            feature = CleanResultHolder.FeatureType.POWER_SAVING;
        }
        if (option.code == CleanResultHolder.FeatureType.NOTIFICATION_MANAGER.id) {
            feature = CleanResultHolder.FeatureType.NOTIFICATION_MANAGER;
        }
        // A code that matches none of the six ids leaves feature null, and this call then throws
        // NullPointerException before anything is launched.
        Objects.requireNonNull(feature);
        // Delegates to the launchFunction overload that takes a FeatureType.
        launchFunction(feature);
    }

    public int failCount = 0;
    public static final int NO_FLAGS = 0;
}
