/*
 * Binds the app-selection screen's views into fields of an AppSelectActivity and routes clicks on
 * the toolbar view with id id_menu_toolbar to clickBack. Each view is found by id in the given
 * root and cast to its field's class. A missing id or a wrong class makes Butterknife throw while
 * the binding is being constructed. The clicked view is kept in menuButtonView so that unbind can
 * detach its listener later.
 */
package com.pelletra.supercleanerpro.screen.listAppSelect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

public class AppSelectActivity_ViewBinding implements Unbinder {
  public View menuButtonView;

  public AppSelectActivity_ViewBinding(final AppSelectActivity target, View view) {
    target.imBack = Utils.castView(
            Utils.findRequiredView(view, R.id.im_back_toolbar,"field 'imBack'"), R.id.im_back_toolbar,"field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_toolbar,"field 'tvToolbar'"), R.id.tv_toolbar,"field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.castView(
            Utils.findRequiredView(view, R.id.rcv_app,"field 'rcvApp'"), R.id.rcv_app,"field 'rcvApp'", RecyclerView.class);
    target.mGoogleProgressBar = Utils.castView(
            Utils.findRequiredView(view, R.id.google_progress,"field 'mGoogleProgressBar'"), R.id.google_progress,"field 'mGoogleProgressBar'", ProgressBar.class);
    target.tvContent = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_content,"field 'tvContent'"), R.id.tv_content,"field 'tvContent'", TextView.class);
    // This view fills the imActionToolbar field and also receives the listener that calls
    // clickBack, so it is fetched once and used for both.
    View mMenuImButton = Utils.findRequiredView(view, R.id.id_menu_toolbar,"field 'imActionToolbar' and method 'clickBack'");
    target.imActionToolbar = Utils.castView(mMenuImButton, R.id.id_menu_toolbar,"field 'imActionToolbar'", ImageView.class);
    menuButtonView = mMenuImButton;
    // Debounced, so repeated taps before the first click is handled reach clickBack only once. The
    // clicked view itself is passed as the argument.
    mMenuImButton.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickBack(view);
          }
        });
    // Cast to ViewGroup rather than to a concrete layout class, so any container type under
    // ll_toolbar is accepted.
    target.toolbar = Utils.castView(
            Utils.findRequiredView(view, R.id.ll_toolbar,"field 'toolbar'"), R.id.ll_toolbar,"field 'toolbar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Removing the listener stops further clicks from calling clickBack on the target. The other
    // fields on the target keep their views.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
