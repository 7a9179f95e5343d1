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
 * The apps whose APK matched a virus signature, each with an uninstall button; back closes the list.
 */
public class ListAppVirusFragment extends BaseFragment implements AppIssueAdapter.Listener {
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
        tvToolbar.setText(R.string.av_virus_title);
        view.findViewById(R.id.tv_skip_all).setVisibility(View.GONE);
        adapter = new AppIssueAdapter(getContext(), activity().virusApps, this);
        rcvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvApp.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTitle.setText(getString(R.string.av_virus_count, activity().virusApps.size()));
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
        }
    }

    @Override
    public void onUninstall(AppEntry app) {
        activity().uninstall(app);
    }
}
