/*
 * Binds the boost charger screen by finding its toolbar image, title and PinChargerView in the
 * root view, casting each to its expected class and assigning it to the activity. The menu view is
 * both stored in the activity and given a click listener that forwards to click. unbind removes
 * that listener through the reference kept in menuToolbar.
 */
package com.pelletra.supercleanerpro.screen.smartCharger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.PinChargerView;

public class SmartChargerBoostActivity_ViewBinding implements Unbinder {
  public SmartChargerBoostActivity_ViewBinding(final SmartChargerBoostActivity target,
                                               View source) {
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvTitleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvTitleToolbar'"), R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.mPinChargerView = Utils.castView(Utils.findRequiredView(source, R.id.pinChargerView, "field 'mPinChargerView'"), R.id.pinChargerView, "field 'mPinChargerView'", PinChargerView.class);
    View view;
    // This view is both a field and a click source, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
    target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
    menuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }
  /**
   * Clears only the listener; the activity fields set in the constructor stay assigned.
   */
  @Override
  public void unbind() {
    menuToolbar.setOnClickListener(null);
    menuToolbar = null;
  }
  public View menuToolbar;}
