/*
 * Binds the notification-clean screen's views from a root view onto fields of the target activity
 * and wires two click handlers. The constructor looks up each required view by id and casts it
 * when the field expects a specific widget type. It keeps the two clickable views in its own
 * fields so that unbind can later detach their listeners. unbind depends on the constructor having
 * set those fields, and it nulls them, so it should run once.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

public class NotificationCleanActivity_ViewBinding implements Unbinder {
  public View cleanView;

  public View menuToolbarView;

  public NotificationCleanActivity_ViewBinding(final NotificationCleanActivity target, View source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the missing field in that error.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
    target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'clean'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    // Kept so unbind can remove this listener later.
    cleanView = view;
    // Debouncing lets a quick double tap reach clean only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clean();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'openSettings'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    menuToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Unlike clean, openSettings receives the clicked view.
        target.openSettings(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcv_notification, "field 'rcvNotification'");
    target.rcvNotification = Utils.castView(view, R.id.rcv_notification, "field 'rcvNotification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    // Stored as a plain View, so no cast is needed.
    target.llEmpty = view;
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the listeners drops their hold on the target activity.
    cleanView.setOnClickListener(null);
    cleanView = null;
    menuToolbarView.setOnClickListener(null);
    menuToolbarView = null;
  }
}
