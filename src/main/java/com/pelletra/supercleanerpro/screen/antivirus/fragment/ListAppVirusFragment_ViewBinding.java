/*
 * Fills the ImageView, TextView and RecyclerView fields of ListAppVirusFragment from a layout
 * root. Only the back button gets a click listener, and it forwards to the fragment's click
 * method. unbind removes that one listener, and a second call fails because the field has already
 * been nulled.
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

public class ListAppVirusFragment_ViewBinding implements Unbinder {
  public View imBackToolbarView;

  /**
   * Every lookup is required and cast to a fixed type, so a layout without one of these ids or
   * with a different view type there fails at this point.
   */
  public ListAppVirusFragment_ViewBinding(final ListAppVirusFragment target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    imBackToolbarView = view;
    // Clicks go through a debouncing listener before they reach target.click, with the clicked
    // view passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.castView(Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'"), R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The listener must be cleared before the field is nulled, because afterwards there is no
    // reference left to reach the view.
    imBackToolbarView.setOnClickListener(null);
    imBackToolbarView = null;
  }
}
