/*
 * Binds the home screen's views onto a FragmentHome. The constructor looks up each view by
 * resource ID in the given root, casts it to its expected class and stores it in the matching
 * target field. All nine lookups run once, in order, during construction, so the target's fields
 * can be used as soon as it returns. Nothing is released in unbind.
 */
package com.pelletra.supercleanerpro.screen.main.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.circularprogressindicator.CircularProgressIndicator;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Each findRequiredView throws if the ID is absent from source, and castView throws if the view
   * is of another class. The quoted field name only labels that error, so one missing view aborts
   * the whole binding.
   */
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    target.rcvHorizontal = Utils.castView(Utils.findRequiredView(source, R.id.rcv_home_horizontal, "field 'rcvHorizontal'"), R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
    target.rcvVertical = Utils.castView(Utils.findRequiredView(source, R.id.rcv_home_vertical, "field 'rcvVertical'"), R.id.rcv_home_vertical, "field 'rcvVertical'", RecyclerView.class);
    target.prgStorageUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_storage_used, "field 'prgStorageUsed'"), R.id.prg_storage_used, "field 'prgStorageUsed'", CircularProgressIndicator.class);
    target.prgMemoryUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_memory_used, "field 'prgMemoryUsed'"), R.id.prg_memory_used, "field 'prgMemoryUsed'", CircularProgressIndicator.class);
    target.tvMemoryUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_memory_used, "field 'tvMemoryUsed'"), R.id.tv_memory_used, "field 'tvMemoryUsed'", TextView.class);
    target.tvStorageUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_storage_used, "field 'tvStorageUsed'"), R.id.tv_storage_used, "field 'tvStorageUsed'", TextView.class);
    target.pbStorage = Utils.castView(Utils.findRequiredView(source, R.id.pb_storage, "field 'pbStorage'"), R.id.pb_storage, "field 'pbStorage'", ProgressBar.class);
    target.pbRam = Utils.castView(Utils.findRequiredView(source, R.id.pb_ram, "field 'pbRam'"), R.id.pb_ram, "field 'pbRam'", ProgressBar.class);
    // The header field is filled from the rlIcon layout and cast as a plain RelativeLayout.
    target.headerShieldIcon = Utils.castView(Utils.findRequiredView(source, R.id.rlIcon, "field 'headerShieldIcon'"), R.id.rlIcon, "field 'headerShieldIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
