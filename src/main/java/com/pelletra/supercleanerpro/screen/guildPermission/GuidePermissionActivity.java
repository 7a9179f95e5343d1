/*
 * Shows a guide telling the user which system permission to find and grant, chosen from the
 * Settings action string that startWithPermission puts in the "permission name" extra. onCreate
 * sets the text from that action and wires the close and padding views to GuideClickListener with
 * codes 0 and 1. It also starts a hand animation that restarts itself each time it ends. At each
 * start the switch is unchecked and a DispatchRunnable built from the listener is posted to run
 * 550 ms later.
 */
package com.pelletra.supercleanerpro.screen.guildPermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import guide.GuideClickListener;
import app.lock.support.DispatchRunnable;

public class GuidePermissionActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.iv_hand)
    public ImageView ivHand;

    @BindView(R.id.switchCompat)
    public SwitchCompat swEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_setting);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Portrait is forced on every API level except 26, where the activity's orientation is
        // left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViewById(R.id.ic_close).setOnClickListener(new GuideClickListener(this, 0));
        findViewById(R.id.layout_padding).setOnClickListener(new GuideClickListener(this, 1));

        // The extra is read without a default, so this screen expects to be opened through
        // startWithPermission.
        String permissionName = getIntent().getStringExtra("permission name");

        // Each branch fills the same find_and_grant format with the permission's display name; an
        // action matching none of the five leaves the layout's own text in place.
        if (permissionName.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
            tvContent.setText(getString(R.string.find_and_grant, getString(R.string.floatint_windown_per)));
        }else if (permissionName.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)){
            tvContent.setText(getString(R.string.find_and_grant, getString(R.string.accessibility_permission)));
        }
        else if (permissionName.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)){
            tvContent.setText(getString(R.string.find_and_grant, getString(R.string.listener_notification_per)));
        }
        else if (permissionName.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)){
            tvContent.setText(getString(R.string.find_and_grant, getString(R.string.write_setting_per)));
        }else if (permissionName.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)){
            tvContent.setText(getString(R.string.find_and_grant, getString(R.string.usage_access_permission)));
        }
        // Each pass lasts 1.5 s, and because onAnimationEnd resets and restarts the animation, it
        // keeps cycling for as long as the activity runs it.
        Animation handAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        handAnimation.setDuration(1500L);
        // Restarts the hand animation in a loop.
        handAnimation.setAnimationListener(new PermissionWatcher(this) {
            @Override public void onAnimationRepeat(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                handAnimation.reset();
                ivHand.startAnimation(handAnimation);
            }

            @Override public void onAnimationStart(Animation animation) {
                // The switch goes back to unchecked at the start of each pass, 550 ms before the
                // posted runnable runs.
                swEnable.setChecked(false);
                // Here this is the PermissionWatcher, not the activity, so DispatchRunnable
                // receives the listener and can reach the activity only through its activity
                // field.
                new Handler().postDelayed(new DispatchRunnable(this), 550L);
            }
        });
        ivHand.startAnimation(handAnimation);
    }

    /**
     * The permission name is stored under the same "permission name" key that onCreate reads.
     */
    public static void startWithPermission(Context context, String permissionName) {
        Intent intent = new Intent(context, GuidePermissionActivity.class);
        intent.putExtra("permission name", permissionName);
        context.startActivity(intent);
    }

    /** The hand animation's listener; each pass ticks the switch on through DispatchRunnable kind 6. */
    public abstract static class PermissionWatcher implements Animation.AnimationListener {
        public final GuidePermissionActivity activity;

        public PermissionWatcher(GuidePermissionActivity activity) {
            this.activity = activity;
        }
    }
}
