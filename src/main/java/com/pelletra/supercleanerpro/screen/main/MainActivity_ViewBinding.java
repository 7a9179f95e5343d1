/*
 * Assigns MainActivity's four views by id from the given root view. ButterKnife's findRequiredView
 * throws when an id is missing from the layout, and castView checks each view against the field's
 * type. It matches the BindView fields in MainActivity, so adding or renaming one means changing
 * both.
 */
package com.pelletra.supercleanerpro.screen.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {

  public MainActivity_ViewBinding(MainActivity target, View source) {

    target.mBottomNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.bottom_control_view, "field 'mBottomNavigationView'"), R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.tvTitleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.home_toolbar_text, "field 'tvTitleToolbar'"), R.id.home_toolbar_text, "field 'tvTitleToolbar'", TextView.class);
    target.mViewPagerHome = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_home, "field 'mViewPagerHome'"), R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
    target.toolBarImage = Utils.castView(Utils.findRequiredView(source, R.id.home_toolbar_menu, "field 'toolBarImage'"), R.id.home_toolbar_menu, "field 'toolBarImage'", ImageView.class);
  }

  /**
   * Leaves every field as it is; the views stay assigned to the activity after unbinding.
   */
  @Override
  public void unbind() {
  }
}
