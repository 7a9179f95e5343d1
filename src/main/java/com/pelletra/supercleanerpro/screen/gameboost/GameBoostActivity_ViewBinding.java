/*
 * Binds the game-boost screen's views onto its activity and connects two clickable views to its
 * click handler. The constructor finds each view by id, checks its type and assigns it to a field
 * of the target. The shortcut text and the checkbox area get debounced click listeners, and the
 * binding keeps references to these two views. unbind uses those references to remove the
 * listeners, and it can run only once.
 */
package com.pelletra.supercleanerpro.screen.gameboost;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.circularprogressindicator.CircularProgressIndicator;

public class GameBoostActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; neither of these two views is assigned to a field of the activity.
   */
  public View tvCreateShortcutView;

  public View checkboxView;

  /**
   * A missing id or wrong widget type for any of the ten bound fields throws here with a message
   * naming that field.
   */
  public GameBoostActivity_ViewBinding(GameBoostActivity target, View source) {
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    target.tvTitleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvTitleToolbar'"), R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvRamUsed = Utils.castView(Utils.findRequiredView(source, R.id.tv_ram_used, "field 'tvRamUsed'"), R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.prgRamUsed = Utils.castView(Utils.findRequiredView(source, R.id.prg_ram_used, "field 'prgRamUsed'"), R.id.prg_ram_used, "field 'prgRamUsed'", CircularProgressIndicator.class);
    target.rcvGameBoost = Utils.castView(Utils.findRequiredView(source, R.id.rcv_game_boost, "field 'rcvGameBoost'"), R.id.rcv_game_boost, "field 'rcvGameBoost'", RecyclerView.class);
    target.llAnimationBoost = Utils.castView(Utils.findRequiredView(source, R.id.ll_animation_boost_game, "field 'llAnimationBoost'"), R.id.ll_animation_boost_game, "field 'llAnimationBoost'", RelativeLayout.class);
    target.imIconApp = Utils.castView(Utils.findRequiredView(source, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
    target.imRocketBoost = Utils.castView(Utils.findRequiredView(source, R.id.im_rocket_boost, "field 'imRocketBoost'"), R.id.im_rocket_boost, "field 'imRocketBoost'", ImageView.class);
    target.tvNumberApp = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_app, "field 'tvNumberApp'"), R.id.tv_number_app, "field 'tvNumberApp'", TextView.class);
    target.cbHideNotification = Utils.castView(Utils.findRequiredView(source, R.id.cb_hide_notification, "field 'cbHideNotification'"), R.id.cb_hide_notification, "field 'cbHideNotification'", SwitchCompat.class);
    // The description mentions only the method, because this view gets no field on the target,
    // only a click listener.
    View view = Utils.findRequiredView(source, R.id.tv_create_shortcut, "method 'click'");
    tvCreateShortcutView = view;
    // The debounced listener drops a second tap that arrives while an earlier debounced click is
    // still pending, so the shortcut action does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The checkbox area, not cbHideNotification itself, receives the click, and it is sent to the
    // same click method as the shortcut, which has to branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.view_checkbox, "method 'click'");
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // tvCreateShortcutView marks whether the binding is still live; once unbind has cleared it, a
    // second call throws.
    if (tvCreateShortcutView == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners drops the anonymous classes that captured target, so these views no
    // longer refer to the activity.
    tvCreateShortcutView.setOnClickListener(null);
    tvCreateShortcutView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
