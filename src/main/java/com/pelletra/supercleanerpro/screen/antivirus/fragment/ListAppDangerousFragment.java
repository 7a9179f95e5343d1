package com.pelletra.supercleanerpro.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.AppIssueAdapter;
import com.pelletra.supercleanerpro.screen.BaseFragment;
import com.pelletra.supercleanerpro.screen.antivirus.AntivirusActivity;

import m5.AppEntry;

/**
 * The apps holding dangerous permissions, each with an uninstall button; skip all leaves them
 * alone and closes the list, back closes it.
 */
public class ListAppDangerousFragment extends BaseFragment implements AppIssueAdapter.Listener {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public TextView tvTitle;
    public RecyclerView rcvApp;
    public AppIssueAdapter adapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_issue, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvToolbar.setText(R.string.av_dangerous_title);
        adapter = new AppIssueAdapter(getContext(), activity().dangerousApps, this);
        rcvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvApp.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText(getString(R.string.av_dangerous_count, activity().dangerousApps.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private AntivirusActivity activity() {
        return (AntivirusActivity) requireActivity();
    }

    public void click(View v) {
        if (v.getId() == R.id.im_back_toolbar) {
            getParentFragmentManager().popBackStack();
        } else if (v.getId() == R.id.tv_skip_all) {
            activity().skipDangerous();
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onUninstall(AppEntry app) {
        activity().uninstall(app);
    }
}
