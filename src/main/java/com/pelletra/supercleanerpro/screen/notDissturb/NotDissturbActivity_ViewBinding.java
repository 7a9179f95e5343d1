/*
 * Binds NotDissturbActivity's views from an inflated hierarchy: the toolbar image, title and
 * container, the start and stop rows with two text labels each, the enable label and the switch.
 * Three views forward taps to the activity's click method through debouncing listeners: the start
 * row, the stop row and the rlDND view. Because of this, click receives the tapped view as its
 * only way to tell them apart. The constructor does all the work, and a missing id or a wrong view
 * type stops binding with an exception.
 */
package com.pelletra.supercleanerpro.screen.notDissturb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

public class NotDissturbActivity_ViewBinding implements Unbinder {

    /**
     * Clickable views that the binding keeps after attaching their listeners; rlDNDView has no
     * matching field in the activity.
     */
    public View rlDNDStartView;
    public View rlDNDStopView;
    public View rlDNDView;

    public NotDissturbActivity_ViewBinding(final NotDissturbActivity  target, View source) {
        target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar,
                "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'",
                ImageView.class);
        target.tvToolbar = Utils.castView(Utils.findRequiredView(
                source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'",
                TextView.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so that a missing view reports each of them.
        View rlDNDStartView = Utils.findRequiredView(
                source, R.id.rl_DND_start, "field 'rlDNDStart' and method 'click'");
        target.rlDNDStart = Utils.castView(rlDNDStartView, R.id.rl_DND_start,
                "field 'rlDNDStart'", LinearLayout.class);
        this.rlDNDStartView = rlDNDStartView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls click only once.
        rlDNDStartView.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view through, so the single click method learns which of the
                // three views was pressed.
                target.click(v);
            }
        });
        View rlDNDStopView = Utils.findRequiredView(source, R.id.rl_DND_stop,
                "field 'rlDNDStop' and method 'click'");
        target.rlDNDStop = Utils.castView(rlDNDStopView, R.id.rl_DND_stop,
                "field 'rlDNDStop'", LinearLayout.class);
        this.rlDNDStopView = rlDNDStopView;
        rlDNDStopView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.click(v);
                    }
                });
        target.tvDNDStart = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_DND_start, "field 'tvDNDStart'"),
                R.id.tv_DND_start, "field 'tvDNDStart'", TextView.class);
        // The fields ending in Second are bound to the ids ending in _time, not to ids named after
        // the field.
        target.tvDNDStartSecond = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_DND_start_time,
                        "field 'tvDNDStartSecond'"), R.id.tv_DND_start_time,
                "field 'tvDNDStartSecond'", TextView.class);
        target.tvDNDStop = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_DND_stop, "field 'tvDNDStop'"),
                R.id.tv_DND_stop, "field 'tvDNDStop'", TextView.class);
        target.tvDNDStopSecond = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_DND_stop_time,
                "field 'tvDNDStopSecond'"), R.id.tv_DND_stop_time, "field 'tvDNDStopSecond'",
                TextView.class);
        target.tvEnable = Utils.castView(Utils.findRequiredView(source,
                R.id.tvEnable, "field 'tvEnable'"), R.id.tvEnable, "field 'tvEnable'",
                TextView.class);
        target.swDND = Utils.castView(Utils.findRequiredView(source, R.id.swDND,
                "field 'swDND'"), R.id.swDND, "field 'swDND'", SwitchCompat.class);
        target.llToolbar = Utils.castView(Utils.findRequiredView(source, R.id.ll_toolbar,
                "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'",
                ViewGroup.class);
        // Bound only for its click, since the activity has no field for this view; the reference
        // lives in this binding alone.
        rlDNDView = Utils.findRequiredView(source, R.id.rlDND, "method 'click'");
        rlDNDView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
