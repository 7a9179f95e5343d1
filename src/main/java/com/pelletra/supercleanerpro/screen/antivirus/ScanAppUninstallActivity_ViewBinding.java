/*
 * Wires the uninstall-scan screen's layout to its activity. The constructor finds required views
 * by id and stores two container views, a Lottie animation view and a TextView in the activity. It
 * then attaches debouncing listeners to three clickable views: cancel, clean and the padding area.
 * All three listeners call the activity's one click method with the tapped view, so the activity
 * tells the actions apart by that view. The three views are held in fields so that unbind can
 * later remove their listeners.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;

public class ScanAppUninstallActivity_ViewBinding implements Unbinder {
    /**
     * Each of these is set in the constructor and cleared in unbind; none is handed to the
     * activity.
     */
    public View cancelView;
    public View cleanView;
    public View paddingView;

    public ScanAppUninstallActivity_ViewBinding(ScanAppUninstallActivity scanAppUninstallActivity, View view) {
        // A missing id throws at bind time with the field name in the message, rather than leaving
        // a null in the activity.
        scanAppUninstallActivity.llDeleting = Utils.findRequiredView(view, R.id.ll_deleting, "field 'llDeleting'");
        scanAppUninstallActivity.llContent = Utils.findRequiredView(view, R.id.ll_content, "field 'llContent'");
        scanAppUninstallActivity.imFan = Utils.castView(Utils.findRequiredView(view, R.id.ic_fan, "field 'imFan'"), R.id.ic_fan, "field 'imFan'", LottieAnimationView.class);
        scanAppUninstallActivity.tvContent = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        (this.cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanAppUninstallActivity.click(view2);
            }
        });
        (cleanView = Utils.findRequiredView(view, R.id.tv_clean, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanAppUninstallActivity.click(view2);
            }
        });
        (paddingView = Utils.findRequiredView(view, R.id.layout_padding, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanAppUninstallActivity.click(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Removes each listener before nulling its field; the fields are null afterwards, so this
        // runs once per binding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        paddingView.setOnClickListener(null);
        paddingView = null;
    }
}
