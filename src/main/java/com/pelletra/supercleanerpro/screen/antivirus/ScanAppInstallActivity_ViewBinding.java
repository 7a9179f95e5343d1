/*
 * Connects the install-scan screen's layout to its activity. The constructor looks up each
 * required view by id under the given root view. Where needed it casts the view to ImageView,
 * TextView or LottieAnimationView, then stores it in the activity's fields. The use-now and ok
 * views get debouncing listeners that both forward to the activity's single click method, which
 * tells them apart by the view it receives. Those two views are kept here so that unbind can later
 * detach their listeners.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;

public class ScanAppInstallActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can remove the listener; every other bound view is stored in the
     * activity instead.
     */
    public View useNowView;
    public View okView;

    public ScanAppInstallActivity_ViewBinding(ScanAppInstallActivity scanAppInstallActivity, View view) {
        // findRequiredView throws, naming the quoted field, when the id is absent from the layout,
        // and castView throws when the view has another type, so a layout lacking any of these ids
        // cannot be bound.
        scanAppInstallActivity.avScanView = Utils.castView(Utils.findRequiredView(view, R.id.av_scan, "field 'avScanView'"), R.id.av_scan, "field 'avScanView'", LottieAnimationView.class);
        scanAppInstallActivity.imIconApp = Utils.castView(Utils.findRequiredView(view, R.id.im_iconApp, "field 'imIconApp'"), R.id.im_iconApp, "field 'imIconApp'", ImageView.class);
        scanAppInstallActivity.imIconApp2 = Utils.castView(Utils.findRequiredView(view, R.id.im_iconApp2, "field 'imIconApp2'"), R.id.im_iconApp2, "field 'imIconApp2'", ImageView.class);
        // Stored as plain View with no cast, so any view type is accepted for these two
        // containers.
        scanAppInstallActivity.llContent = Utils.findRequiredView(view, R.id.ll_content, "field 'llContent'");
        scanAppInstallActivity.llScan = Utils.findRequiredView(view, R.id.ll_scan, "field 'llScan'");
        scanAppInstallActivity.tvAppName = Utils.castView(Utils.findRequiredView(view, R.id.tv_appname, "field 'tvAppName'"), R.id.tv_appname, "field 'tvAppName'", TextView.class);
        scanAppInstallActivity.tvPkgName = Utils.castView(Utils.findRequiredView(view, R.id.tv_pkg_name, "field 'tvPkgName'"), R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
        scanAppInstallActivity.tvContent = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
        scanAppInstallActivity.tvVirusName = Utils.castView(Utils.findRequiredView(view, R.id.tv_virus_name, "field 'tvVirusName'"), R.id.tv_virus_name, "field 'tvVirusName'", TextView.class);
        // One lookup serves both the tvUseNow field and the click binding, which is why its
        // description names both.
        View useNow = Utils.findRequiredView(view, R.id.use_now, "field 'tvUseNow' and method 'click'");
        scanAppInstallActivity.tvUseNow = Utils.castView(useNow, R.id.use_now, "field 'tvUseNow'", TextView.class);
        this.useNowView = useNow;
        // The debouncing listener ignores further clicks until the main thread has run again, so
        // one rapid double tap reaches click once.
        useNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanAppInstallActivity.click(view2);
            }
        });
        (okView = Utils.findRequiredView(view, R.id.tv_ok, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                scanAppInstallActivity.click(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are detached before the fields are nulled, so unbind relies on the constructor
        // having set both fields and runs once per binding.
        useNowView.setOnClickListener(null);
        useNowView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
