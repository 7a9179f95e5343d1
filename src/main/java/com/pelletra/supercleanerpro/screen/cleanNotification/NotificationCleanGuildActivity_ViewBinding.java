/*
 * Binds the views of the notification-clean guide screen onto fields of the target activity and
 * wires one click handler, for the open button. Most views are stored as plain View without a
 * cast. Only the count, label and toolbar views are cast to their widget types. The open button
 * has no field on the target, so this binder keeps it in openButtonView and removes its listener
 * in unbind. unbind depends on the constructor having run first, and it nulls that field, so it
 * should be called once.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

public class NotificationCleanGuildActivity_ViewBinding implements Unbinder {
  public View openButtonView;

  public NotificationCleanGuildActivity_ViewBinding(final NotificationCleanGuildActivity target,
      View source) {
    View view;
    // Every lookup is required: if the layout lacks any of these ids, construction throws and no
    // later field is bound.
    view = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1'");
    target.mIvIcon1 = view;
    view = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2'");
    target.mIvIcon2 = view;
    view = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3'");
    target.mIvIcon3 = view;
    view = Utils.findRequiredView(source, R.id.iv_item_1, "field 'mIvItem1'");
    target.mIvItem1 = view;
    view = Utils.findRequiredView(source, R.id.iv_item_2, "field 'mIvItem2'");
    target.mIvItem2 = view;
    view = Utils.findRequiredView(source, R.id.iv_item_3, "field 'mIvItem3'");
    target.mIvItem3 = view;
    // The seven start views are split into a 0 row of three and a 1 row of four, each assigned
    // untyped.
    view = Utils.findRequiredView(source, R.id.iv_start_0_0, "field 'mIvStart00'");
    target.mIvStart00 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_0_1, "field 'mIvStart01'");
    target.mIvStart01 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_0_2, "field 'mIvStart02'");
    target.mIvStart02 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_1_0, "field 'mIvStart10'");
    target.mIvStart10 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_1_1, "field 'mIvStart11'");
    target.mIvStart11 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_1_2, "field 'mIvStart12'");
    target.mIvStart12 = view;
    view = Utils.findRequiredView(source, R.id.iv_start_1_3, "field 'mIvStart13'");
    target.mIvStart13 = view;
    view = Utils.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon'");
    target.mLayoutIcon = view;
    view = Utils.findRequiredView(source, R.id.layout_item_0, "field 'mLayoutItem0'");
    target.mLayoutItem0 = view;
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    // castView fails if the view under tv_count is not a TextView.
    target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel'");
    target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // Only the method is named in the description because this view is never assigned to a target
    // field.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'open'");
    openButtonView = view;
    // Debounced, so rapid repeat taps call open once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    // Detaching the listener releases its reference to the target.
    openButtonView.setOnClickListener(null);
    openButtonView = null;
  }
}
