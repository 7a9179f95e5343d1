/*
 * Binds the views of AntivirusActivity's layout to the activity's fields and routes clicks on five
 * of them to target.click. Each lookup goes through ButterKnife's Utils, which fails with the
 * quoted field description when the id is missing or the view has the wrong type. The clickable
 * views are kept in this object's fields so unbind can detach their listeners later. Build one
 * binding per inflated layout and unbind it once.
 */
package com.pelletra.supercleanerpro.screen.antivirus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.AntivirusScanView;

public class AntivirusActivity_ViewBinding implements Unbinder {

    /**
     * References kept only so unbind can remove the click listeners; they are separate from the
     * target's fields.
     */
    public View im_menu_toolbar;
    public View checkVirusView;
    public View checkDangerousView;
    public View skipDangerousView;
    public View resolveAllView;

    @UiThread
    public AntivirusActivity_ViewBinding(final AntivirusActivity target, View source) {
        target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar'"), R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.mAntivirusScanView = Utils.castView(Utils.findRequiredView(source, R.id.antivirusScanView, "field 'mAntivirusScanView'"), R.id.antivirusScanView, "field 'mAntivirusScanView'", AntivirusScanView.class);
        target.tvVirusNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_virus, "field 'tvVirusNumber'"), R.id.tv_number_virus, "field 'tvVirusNumber'", TextView.class);
        target.tvDangerousNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_number_dangerous, "field 'tvDangerousNumber'"), R.id.tv_number_dangerous, "field 'tvDangerousNumber'", TextView.class);
        // Bound as a plain View, so there is no cast and no type check.
        target.llBackground = Utils.findRequiredView(source, R.id.antivirus_background, "field 'llBackground'");
        target.tvTotalIssues = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_issues, "field 'tvTotalIssues'"), R.id.tv_total_issues, "field 'tvTotalIssues'", TextView.class);
        target.llVirus = Utils.findRequiredView(source, R.id.ll_virus, "field 'llVirus'");
        target.llDangerous = Utils.findRequiredView(source, R.id.ll_dangerous, "field 'llDangerous'");
        // One view serves both as the imMenuToolbar field and as a click source, so it is also
        // stored in im_menu_toolbar.
        View view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        im_menu_toolbar = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so rapid
        // taps call click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.fl_container, "field 'container'"), R.id.fl_container, "field 'container'", FrameLayout.class);
        // The toolbar field holds the layout_padding view, not a Toolbar widget.
        target.toolbar = Utils.findRequiredView(source, R.id.layout_padding, "field 'toolbar'");

        // view2 is reused for the four click-only views; these ids have no field on the target.
        View view2 = Utils.findRequiredView(source, R.id.tv_check_virus, "method 'click'");
        checkVirusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_check_dangerous, "method 'click'");
        checkDangerousView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_skip_dangerous, "method 'click'");
        skipDangerousView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_resolve_all, "method 'click'");
        resolveAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Detaches the five listeners and nulls the references; fields set on the target keep their
     * views.
     */
    @Override
    public void unbind() {
        im_menu_toolbar.setOnClickListener(null);
        im_menu_toolbar = null;
        checkVirusView.setOnClickListener(null);
        checkVirusView = null;
        checkDangerousView.setOnClickListener(null);
        checkDangerousView = null;
        skipDangerousView.setOnClickListener(null);
        skipDangerousView = null;
        resolveAllView.setOnClickListener(null);
        resolveAllView = null;
    }
}
