package com.pelletra.supercleanerpro.screen.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b3.c_2;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {

  public MainActivity_ViewBinding(MainActivity target, View source) {

    target.mBottomNavigationView = c_2.a(c_2.b(source, R.id.bottom_control_view, "field 'mBottomNavigationView'"), R.id.bottom_control_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.tvTitleToolbar = c_2.a(c_2.b(source, R.id.home_toolbar_text, "field 'tvTitleToolbar'"), R.id.home_toolbar_text, "field 'tvTitleToolbar'", TextView.class);
    target.mViewPagerHome = c_2.a(c_2.b(source, R.id.viewpager_home, "field 'mViewPagerHome'"), R.id.viewpager_home, "field 'mViewPagerHome'", CustomViewPager.class);
    target.toolBarImage = c_2.a(c_2.b(source, R.id.home_toolbar_menu, "field 'toolBarImage'"), R.id.home_toolbar_menu, "field 'toolBarImage'", ImageView.class);
  }
}
