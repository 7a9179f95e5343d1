/*
 * Binds the personal tab's header text onto a FragmentPersonal and attaches click handling to its
 * five menu rows. Each row forwards the tapped view to the target's click method, which tells the
 * rows apart by ID. The row views stay in fields after binding.
 */
package com.pelletra.supercleanerpro.screen.main.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class FragmentPersonal_ViewBinding implements Unbinder {
  public View settingsView;
  public View feedbackView;
  public View likeView;
  public View shareView;
  public View upgradeView;

  public FragmentPersonal_ViewBinding(final FragmentPersonal target, View source) {
    target.tvPersonalHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_persional, "field 'tvPersonalHeader'"), R.id.tv_header_persional, "field 'tvPersonalHeader'", TextView.class);
    // Each row is required; a missing ID throws with the "method 'click'" label.
    View view = Utils.findRequiredView(source, R.id.ll_settings, "method 'click'");
    this.settingsView = view;
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    this.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_fb, "method 'click'");
    this.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "method 'click'");
    this.upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * The stored row views and their listeners are left in place.
   */
  @Override
  public void unbind() {
  }
}
