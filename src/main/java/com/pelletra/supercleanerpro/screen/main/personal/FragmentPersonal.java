/*
 * Runs the personal tab: it inflates its layout, binds the header text and fills it with the app
 * name and the number of days since install. Clicks on five menu rows all go through one click
 * method. The click wiring lives in the matching binding class, which calls click with the tapped
 * view. Click then switches on the view's ID to open feedback, a link, settings, sharing or
 * upgrade.
 */
package com.pelletra.supercleanerpro.screen.main.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseFragment;
import com.pelletra.supercleanerpro.screen.setting.SettingActivity;

import helpers.AppActionHelper;

import org.litepal.LitePalApplication;

import app.util.AppPreferences;

public class FragmentPersonal extends BaseFragment {
    @BindView(R.id.tv_header_persional)
    public TextView tvPersonalHeader;

    @OnClick
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback: {
                Intent intent = new Intent(LitePalApplication.getContext(), ActivityFeedback.class);
                // Started from the application context, so a new task is required
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LitePalApplication.getContext().startActivity(intent);
                return;
            }
            case R.id.ll_like_fb: {
                Context lifecycleActivity = getActivity();
                // This row opens the policy URL string in whatever app handles a VIEW intent.
                String url = getString(R.string.policy_url);
                try {
                    lifecycleActivity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(url)));
                } catch (Exception e) {
                    // no activity available to open the link
                }
                return;
            }
            case R.id.ll_settings:
                // Settings opens through the fragment's own startActivity, unlike feedback above.
                startActivity(new Intent(getActivity(), SettingActivity.class));
                return;
            case R.id.ll_share:
                AppActionHelper.shareApp(getActivity());
                return;
            case R.id.ll_upgrade:
                AppActionHelper.upgradeApp(getActivity());
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_persional_new, viewGroup, false);
        ButterKnife.bind(this, view);
        // Whole days since the app was installed
        int daysSinceInstall = (int) ((System.currentTimeMillis() - AppPreferences.preferences.getLong("time install app", 0L)) / DateUtils.DAY_IN_MILLIS);
        // A zero count, meaning less than a full day, is shown as 1.
        this.tvPersonalHeader.setText(getString(R.string.has_protected_your_phone, getString(R.string.app_name), String.valueOf(daysSinceInstall == 0 ? 1 : daysSinceInstall)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
