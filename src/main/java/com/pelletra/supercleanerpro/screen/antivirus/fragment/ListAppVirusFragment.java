/*
 * Fills the shared list with the activity's virusApps and the virus title and count strings. It
 * also hides the skip-all button the shared layout carries, so listed apps can only be uninstalled
 * or left with back.
 */
package com.pelletra.supercleanerpro.screen.antivirus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelletra.supercleanerpro.R;

import java.util.List;

import model.AppEntry;

/**
 * The apps whose APK matched a virus signature, each with an uninstall button; back closes the list.
 */
public class ListAppVirusFragment extends AppIssueListFragment {
    @Override
    List<AppEntry> apps() {
        return activity().virusApps;
    }

    @Override
    int titleRes() {
        return R.string.av_virus_title;
    }

    @Override
    int countRes() {
        return R.string.av_virus_count;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is shared with the dangerous list, so the button is hidden after the base
        // class has inflated and bound the view and set the adapter.
        view.findViewById(R.id.tv_skip_all).setVisibility(View.GONE);
        return view;
    }
}
