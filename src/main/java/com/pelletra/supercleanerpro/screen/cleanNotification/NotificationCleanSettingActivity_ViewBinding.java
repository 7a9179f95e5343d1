/*
 * Binds the views of the notification-clean settings screen onto its activity and connects three
 * clickable views to its handlers. The constructor looks up each view by id in the source view,
 * casts it to the expected widget type and stores it in a field of the target activity. Three of
 * these views also get a debounced click listener, and the binding keeps its own reference to each
 * of them. Those references exist only so that unbind can later remove the listeners, which makes
 * unbind the call that ends the binding's life.
 */
package com.pelletra.supercleanerpro.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

/**
 * Holds the clickable views separately from the target's fields so unbind can detach their
 * listeners without going through the activity.
 */
public class NotificationCleanSettingActivity_ViewBinding implements Unbinder {
  public View swNetworkAllView;

  public View imActionToolbarView;

  public View swCleanNotificationView;

  /**
   * Every lookup is required, so a layout missing any of these ids or holding a different widget
   * type fails here with an exception naming the field, before the activity can use a null view.
   */
  public NotificationCleanSettingActivity_ViewBinding(NotificationCleanSettingActivity target,
      View source) {
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvNetwork = Utils.castView(Utils.findRequiredView(source, R.id.rcv_social_network, "field 'rcvNetwork'"), R.id.rcv_social_network, "field 'rcvNetwork'", RecyclerView.class);
    target.rcvThirdParty = Utils.castView(Utils.findRequiredView(source, R.id.rcv_third_party, "field 'rcvThirdParty'"), R.id.rcv_third_party, "field 'rcvThirdParty'", RecyclerView.class);
    target.llNetworkApp = Utils.findRequiredView(source, R.id.ll_network_app, "field 'llNetworkApp'");
    target.llThirdApp = Utils.findRequiredView(source, R.id.ll_third_app, "field 'llThirdApp'");
    target.mGoogleProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.google_progress, "field 'mGoogleProgressBar'"), R.id.google_progress, "field 'mGoogleProgressBar'", ProgressBar.class);
    // The description names both the field and the method, so a missing view produces an error
    // that points at both bindings that depend on it.
    View view = Utils.findRequiredView(source, R.id.sw_network_all, "field 'swNetworkAll' and method 'click'");
    target.swNetworkAll = Utils.castView(view, R.id.sw_network_all, "field 'swNetworkAll'", SwitchCompat.class);
    swNetworkAllView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both switches route to the same click method, so click has to tell them apart by the
        // view it receives.
        target.click(view);
      }
    });
    target.swThirdAppAll = Utils.castView(Utils.findRequiredView(source, R.id.sw_third_app_all, "field 'swThirdAppAll'"), R.id.sw_third_app_all, "field 'swThirdAppAll'", SwitchCompat.class);
    // The toolbar action view goes to onSaveClick, the only handler here other than click.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'onSaveClick'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    imActionToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_clean_notification, "field 'swCleanNotification' and method 'click'");
    target.swCleanNotification = Utils.castView(view, R.id.sw_clean_notification, "field 'swCleanNotification'", SwitchCompat.class);
    swCleanNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.llListApp = Utils.findRequiredView(source, R.id.ll_list_app, "field 'llListApp'");
  }

  @Override
  public void unbind() {
    // swNetworkAllView is the first listener view set in the constructor, and it serves as the
    // marker of a live binding; a second call to unbind finds it null and throws.
    if (swNetworkAllView == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // referring to the activity.
    swNetworkAllView.setOnClickListener(null);
    swNetworkAllView = null;
    imActionToolbarView.setOnClickListener(null);
    imActionToolbarView = null;
    swCleanNotificationView.setOnClickListener(null);
    swCleanNotificationView = null;
  }
}
