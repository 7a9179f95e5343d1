/*
 * Binds views from an inflated layout to fields of a PhoneBoostActivity and sends clicks on three
 * of those views to its click method. The constructor looks up each required id in the source
 * view, casts the view to the field's type and assigns it to the target; if an id is absent or the
 * type does not match, Utils throws and the message includes the quoted field description. The
 * select-all checkbox, the boost text and the toolbar menu icon also get debounced click
 * listeners. The binding keeps those three views so that unbind can clear their listeners and drop
 * the references. unbind needs a completed constructor and works only once, because it nulls the
 * fields it later dereferences.
 */
package com.pelletra.supercleanerpro.screen.phoneboost;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.CpuScanView;
import com.pelletra.supercleanerpro.widget.PowerScanView;
import com.pelletra.supercleanerpro.widget.RocketScanView;

public class PhoneBoostActivity_ViewBinding implements Unbinder {

    /**
     * Holds the select-all checkbox only so that unbind can remove its click listener; null again
     * after unbind.
     */
    public View cbSelectAllView;

    /**
     * Holds the boost view for the same reason, so that unbind can detach its listener.
     */
    public View tvBoostView;

    /**
     * Holds the toolbar menu icon so that unbind can detach its listener.
     */
    public View imMenuToolbarView;


    /**
     * Fills target's fields in a fixed order; the first missing id throws, and the fields assigned
     * before it stay set.
     */
    public PhoneBoostActivity_ViewBinding(final PhoneBoostActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.rocketScanView, "field 'mRocketScanView'");
        target.mRocketScanView = Utils.castView(view, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
        view = Utils.findRequiredView(source, R.id.cpuScanView, "field 'mCpuScanView'");
        target.mCpuScanView = Utils.castView(view, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
        view = Utils.findRequiredView(source, R.id.powerScanView, "field 'mPowerScanView'");
        target.mPowerScanView = Utils.castView(view, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
        target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'");
        target.imBack = Utils.castView(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'");
        target.tvNumberAppKill = Utils.castView(view, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_booster, "field 'llPhoneBooster'");
        target.llPhoneBooster = Utils.castView(view, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvAppRunning'");
        target.rcvAppRunning = Utils.castView(view, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        cbSelectAllView = view;
        // The debouncing base class ignores a click that arrives before the previous one has been
        // handled, so a fast double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners call the same target.click, so the activity must tell the
                // sources apart by the view it receives, for example by its id.
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content_header, "field 'tvContentHeader'");
        target.tvContentHeader = Utils.castView(view, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
        target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", TextView.class);
        tvBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        imMenuToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener first means the views stop holding the anonymous listeners that
        // capture target; the field is then nulled.
        cbSelectAllView.setOnClickListener(null);
        cbSelectAllView = null;
        tvBoostView.setOnClickListener(null);
        tvBoostView = null;
        imMenuToolbarView.setOnClickListener(null);
        imMenuToolbarView = null;
    }
}
