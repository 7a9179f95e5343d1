/*
 * Fills the guide activity's text, hand image and switch fields when ButterKnife.bind is called,
 * finding each id under the given view and casting it; unbind clears nothing, so the fields stay
 * set.
 */
package com.pelletra.supercleanerpro.screen.guildPermission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class GuidePermissionActivity_ViewBinding implements Unbinder {
    public GuidePermissionActivity_ViewBinding(GuidePermissionActivity activity, View view) {
        activity.tvContent = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"),
                R.id.tv_content, "field 'tvContent'", TextView.class);
        activity.ivHand = Utils.castView(
                Utils.findRequiredView(view, R.id.iv_hand, "field 'ivHand'"),
                R.id.iv_hand, "field 'ivHand'", ImageView.class);
        // The switchCompat view must be a SwitchCompat or a subclass of it; otherwise castView
        // throws IllegalStateException naming swEnable.
        activity.swEnable = Utils.castView(
                Utils.findRequiredView(view, R.id.switchCompat, "field 'swEnable'"),
                R.id.switchCompat, "field 'swEnable'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
    }
}
