/*
 * Looks up views inside a fragment's layout root and stores them in fields of
 * ListAppDangerousFragment, then wires the back button and the skip-all view to the fragment's
 * click method. The constructor must run first, since it fills both listener-holding fields.
 * unbind then detaches both listeners, and it can run only once: after the fields are nulled, a
 * second call throws a NullPointerException.
 */
package com.pelletra.supercleanerpro.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

public class ListAppDangerousFragment_ViewBinding implements Unbinder {
  /**
   * This is kept only so unbind can remove the back button's listener later.
   */
  public View imBackToolbarView;

  public View tvSkipAllView;

  public ListAppDangerousFragment_ViewBinding(final ListAppDangerousFragment target,
      View source) {
    View view;
    // A single lookup serves both the field and the listener, so the description string names both
    // uses.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    imBackToolbarView = view;
    // Both listeners forward to the same target.click, so that method has to tell the two views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.castView(Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'"), R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The skip-all view gets a listener but no field on the target, so nothing but tvSkipAllView
    // keeps hold of it.
    view = Utils.findRequiredView(source, R.id.tv_skip_all, "method 'click'");
    tvSkipAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    imBackToolbarView.setOnClickListener(null);
    imBackToolbarView = null;
    tvSkipAllView.setOnClickListener(null);
    tvSkipAllView = null;
  }
}
