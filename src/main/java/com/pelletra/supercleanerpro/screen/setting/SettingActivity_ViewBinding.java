/*
 * Binds a settings screen's views to fields of its activity, and sends clicks on six of those
 * views to the activity's one click handler. The constructor does all of this in a single pass.
 * Each lookup finds a view in the source hierarchy by resource id, casts it to the field's
 * declared type and assigns it to the target. Click targets also get a debouncing listener that
 * passes the clicked view to target.click, so the handler must tell the sources apart by the view
 * it receives.
 */
package com.pelletra.supercleanerpro.screen.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

/**
 * Implements the library's Unbinder contract, so the owner can keep one handle for releasing the
 * binding.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds each view that was given a listener; these six fields match the six listeners set in
     * the constructor.
     */
    public View viewSwUninstall;
    public View viewCreateShortcut;
    public View viewAppProtected;
    public View viewIgnoreList;
    public View viewJunkReminder;
    public View viewDisturb;

    /**
     * Call this only once the layout holding every listed id is under source. findRequiredView
     * throws IllegalStateException, naming the field or method in its message, when an id is
     * absent, and castView throws when a view has the wrong type, so one missing or mistyped view
     * stops the whole binding.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        // The uninstall switch is both a field and a click target, so its view is looked up once
        // and reused for the cast, the stored reference and the listener.
        View view = Utils.findRequiredView(source, R.id.sw_uninstall_scan, "field 'swUninstall' and method 'click'");
        target.swUninstall = Utils.castView(view, R.id.sw_uninstall_scan, "field 'swUninstall'", SwitchCompat.class);
        viewSwUninstall = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap reaches target.click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.swInstall = Utils.castView(Utils.findRequiredView(source, R.id.sw_install_scan, "field 'swInstall'"), R.id.sw_install_scan, "field 'swInstall'", SwitchCompat.class);
        target.swPhoneBoost = Utils.castView(Utils.findRequiredView(source, R.id.sw_phone_boost, "field 'swPhoneBoost'"), R.id.sw_phone_boost, "field 'swPhoneBoost'", SwitchCompat.class);
        target.swCpuCooler = Utils.castView(Utils.findRequiredView(source, R.id.sw_cpu_cooler, "field 'swCpuCooler'"), R.id.sw_cpu_cooler, "field 'swCpuCooler'", SwitchCompat.class);
        target.swBatterySave = Utils.castView(Utils.findRequiredView(source, R.id.sw_battery_save, "field 'swBatterySave'"), R.id.sw_battery_save, "field 'swBatterySave'", SwitchCompat.class);
        target.swProtectRealTime = Utils.castView(Utils.findRequiredView(source, R.id.sw_protection_real_time, "field 'swProtectRealTime'"), R.id.sw_protection_real_time, "field 'swProtectRealTime'", SwitchCompat.class);
        target.swNotificationToggle = Utils.castView(Utils.findRequiredView(source, R.id.sw_notificaiton_toggle, "field 'swNotificationToggle'"), R.id.sw_notificaiton_toggle, "field 'swNotificationToggle'", SwitchCompat.class);
        target.tvTimeRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_junk_remind, "field 'tvTimeRemind'"), R.id.tv_time_junk_remind, "field 'tvTimeRemind'", TextView.class);
        target.tvTimeDnd = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_dnd, "field 'tvTimeDnd'"), R.id.tv_time_dnd, "field 'tvTimeDnd'", TextView.class);
        target.llToolbar = Utils.castView(Utils.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'", ViewGroup.class);
        // The remaining rows are click targets only and are not stored on the activity, so the
        // local view variable is reused for each one.
        view = Utils.findRequiredView(source, R.id.ll_create_shortcut, "method 'click'");
        viewCreateShortcut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_protected, "method 'click'");
        viewAppProtected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ignore_list, "method 'click'");
        viewIgnoreList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_junk_reminder, "method 'click'");
        viewJunkReminder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dissturb, "method 'click'");
        viewDisturb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides this method to call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
