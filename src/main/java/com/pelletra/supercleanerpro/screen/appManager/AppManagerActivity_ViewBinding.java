/*
 * Copies four required views from an activity's layout into AppManagerActivity fields, casting
 * each one to its expected type. No listeners are attached, so unbind has no work to do and
 * calling it more than once is harmless.
 */
package com.pelletra.supercleanerpro.screen.appManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;

public class AppManagerActivity_ViewBinding implements Unbinder {
  public AppManagerActivity_ViewBinding(AppManagerActivity target,
      View source) {
    // The view with id recyclerView is cast to AnimatedExpandableListView, not RecyclerView, so
    // the layout must hold that widget under this id.
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", AnimatedExpandableListView.class);
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    // The ProgressBar is assigned like the other views, and nothing here changes whether it is
    // shown.
    target.mGoogleProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.google_progress, "field 'mGoogleProgressBar'"), R.id.google_progress, "field 'mGoogleProgressBar'", ProgressBar.class);
  }

  /** No listener was attached, so there is nothing to detach. */
  @Override
  public void unbind() {
  }

}
