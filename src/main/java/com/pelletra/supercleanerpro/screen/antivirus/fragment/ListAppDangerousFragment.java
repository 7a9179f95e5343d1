/*
 * Fills the shared list with the activity's dangerousApps and the dangerous title and count
 * strings, and handles tv_skip_all before the base back handling.
 */
package com.pelletra.supercleanerpro.screen.antivirus.fragment;

import android.view.View;

import com.pelletra.supercleanerpro.R;

import java.util.List;

import model.AppEntry;

/**
 * The apps holding dangerous permissions, each with an uninstall button; skip all leaves them
 * alone and closes the list, back closes it.
 */
public class ListAppDangerousFragment extends AppIssueListFragment {
    @Override
    List<AppEntry> apps() {
        return activity().dangerousApps;
    }

    @Override
    int titleRes() {
        return R.string.av_dangerous_title;
    }

    @Override
    int countRes() {
        return R.string.av_dangerous_count;
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.tv_skip_all) {
            // skipDangerous is called while the fragment is still attached, since activity()
            // relies on requireActivity succeeding.
            activity().skipDangerous();
            getParentFragmentManager().popBackStack();
        } else {
            // Any other id, such as the back arrow, goes to the base handler.
            super.click(v);
        }
    }
}
