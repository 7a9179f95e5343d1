/*
 * Subclasses supply three things: the list, the title string and the count string. onCreateView
 * builds the toolbar, the RecyclerView and its adapter from them. onResume calls apps() again for
 * the count and tells the adapter to redraw, so changes the activity made to its lists while the
 * fragment was hidden show on return. The adapter calls back through onUninstall, which passes the
 * app to the activity. activity() casts the host, so these fragments only work inside
 * AntivirusActivity.
 */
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

import java.util.List;

import model.AppEntry;

/**
 * The list that the virus and dangerous fragments share: a toolbar title, a count and one row per app
 * with an uninstall button; back closes the list.
 */
public abstract class AppIssueListFragment extends BaseFragment implements AppIssueAdapter.Listener {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public TextView tvTitle;
    public RecyclerView rcvApp;
    public AppIssueAdapter adapter;
    private Unbinder unbinder;

    /** The apps this list shows, held by the activity. */
    abstract List<AppEntry> apps();

    abstract int titleRes();

    abstract int countRes();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_app_issue, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvToolbar.setText(titleRes());
        // The adapter receives the list object returned at this moment, and onResume only notifies
        // it. apps() must therefore keep returning that same object for later changes to appear.
        adapter = new AppIssueAdapter(getContext(), apps(), this);
        rcvApp.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvApp.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is recomputed on every resume, with the current list size as the format
        // argument of countRes.
        tvTitle.setText(getString(countRes(), apps().size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    AntivirusActivity activity() {
        // requireActivity throws when the fragment is not attached, and the cast throws
        // ClassCastException under any other host.
        return (AntivirusActivity) requireActivity();
    }

    public void click(View v) {
        // Other ids do nothing here. Subclasses check their own ids first and fall back to this
        // method.
        if (v.getId() == R.id.im_back_toolbar) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onUninstall(AppEntry app) {
        // The row's app is handed to the host unchanged; this fragment does not change its list
        // itself.
        activity().uninstall(app);
    }
}
