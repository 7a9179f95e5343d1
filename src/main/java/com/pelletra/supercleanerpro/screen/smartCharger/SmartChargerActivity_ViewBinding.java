/*
 * Looks up the smart charger screen's views in the given root view and stores them in the target
 * activity's fields. It then wires three clickable views so that each click reaches the activity's
 * click method. The constructor must run after the layout is inflated, because every lookup is
 * required. unbind later detaches the three listeners through the references kept in the public
 * fields at the end.
 */
package com.pelletra.supercleanerpro.screen.smartCharger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class SmartChargerActivity_ViewBinding implements Unbinder {
  public SmartChargerActivity_ViewBinding(final SmartChargerActivity target, View source) {
    // findRequiredView throws an exception whose message names the field when the id is absent
    // from source, so a missing id in the layout stops binding here rather than leaving a null
    // field.
    target.llSplashCharger = Utils.findRequiredView(source, R.id.ll_splash_charger, "field 'llSplashCharger'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    // castView also checks the view's class, so changing this widget in the layout to anything
    // that is not an ImageView makes binding fail.
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.swOnOff = Utils.castView(Utils.findRequiredView(source, R.id.sw_onoff, "field 'swOnOff'"), R.id.sw_onoff, "field 'swOnOff'", SwitchCompat.class);
    target.swWifi = Utils.castView(Utils.findRequiredView(source, R.id.sw_wifi, "field 'swWifi'"), R.id.sw_wifi, "field 'swWifi'", SwitchCompat.class);
    target.swBrightness = Utils.castView(Utils.findRequiredView(source, R.id.sw_brightness, "field 'swBrightness'"), R.id.sw_brightness, "field 'swBrightness'", SwitchCompat.class);
    target.swBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.sw_bluetooth, "field 'swBluetooth'"), R.id.sw_bluetooth, "field 'swBluetooth'", SwitchCompat.class);
    target.swSynchronized = Utils.castView(Utils.findRequiredView(source, R.id.sw_synchronized, "field 'swSynchronized'"), R.id.sw_synchronized, "field 'swSynchronized'", SwitchCompat.class);
    target.swChargingFinish = Utils.castView(Utils.findRequiredView(source, R.id.sw_charging_finish, "field 'swChargingFinish'"), R.id.sw_charging_finish, "field 'swChargingFinish'", SwitchCompat.class);
    target.tvStatusWifi = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_wifi, "field 'tvStatusWifi'"), R.id.tv_status_wifi, "field 'tvStatusWifi'", TextView.class);
    target.tvStatusBrightness = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_brightness, "field 'tvStatusBrightness'"), R.id.tv_status_brightness, "field 'tvStatusBrightness'", TextView.class);
    target.tvStatusBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_bluetooth, "field 'tvStatusBluetooth'"), R.id.tv_status_bluetooth, "field 'tvStatusBluetooth'", TextView.class);
    target.tvStatusSync = Utils.castView(Utils.findRequiredView(source, R.id.tv_status_sync, "field 'tvStatusSync'"), R.id.tv_status_sync, "field 'tvStatusSync'", TextView.class);
    target.llSettingsCharger = Utils.findRequiredView(source, R.id.ll_setting_charger, "field 'llSettingsCharger'");
    // One local is reused for each clickable view, and each reference is also saved to a field so
    // unbind can later clear its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'click'");
    icClose = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners forward to the same click method, so that method has to tell the
        // sources apart by the view it receives, for example by its id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_on, "method 'click'");
    tvTurnOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "method 'click'");
    menuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }
  /**
   * Detaches the listeners so the views no longer hold the target through them; the fields are
   * null afterwards, so this runs once, after the constructor.
   */
  @Override
  public void unbind() {
    icClose.setOnClickListener(null);
    icClose = null;
    tvTurnOn.setOnClickListener(null);
    tvTurnOn = null;
    menuToolbar.setOnClickListener(null);
    menuToolbar = null;
  }
  /**
   * Set only in the constructor and read only by unbind.
   */
  public View icClose;
  public View tvTurnOn;
  public View menuToolbar;}
