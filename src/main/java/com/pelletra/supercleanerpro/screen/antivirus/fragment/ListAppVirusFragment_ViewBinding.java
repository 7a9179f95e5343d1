package com.pelletra.supercleanerpro.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingUtils;
import binding.OnViewClickListener;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

/**
 * Same wiring as the dangerous-app list, but with no skip-all button.
 */
public class ListAppVirusFragment_ViewBinding implements Unbinder {
  public View imBackToolbarView;

  public ListAppVirusFragment_ViewBinding(final ListAppVirusFragment target,
      View source) {
    View view;
    view = BindingUtils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = BindingUtils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    imBackToolbarView = view;
    // The back button is the only view whose clicks this binding forwards to click(v).
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Fields are assigned directly, so tvToolbar, rcvApp and tvTitle must stay visible to this
    // package.
    target.tvToolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'"), R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
  }
}
