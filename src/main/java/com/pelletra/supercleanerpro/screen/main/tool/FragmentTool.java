/*
 * Shows two lists of tool features, one from CleanResultHolder.cleanBoostFunctions and one from
 * CleanResultHolder.securityFunctions, each in its own RecyclerView. onCreateView binds the views
 * and gives each list a FunctionAdapter whose listener is this fragment. A tap on either list
 * therefore reaches onFunctionClick, which passes it to openFeature.
 */
package com.pelletra.supercleanerpro.screen.main.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.screen.BaseFragment;

import app.util.CleanResultHolder;

public class FragmentTool extends BaseFragment implements FunctionAdapter.FunctionItemListener {

    @BindView(R.id.rcv_clean_boost) public RecyclerView rcvCleanBoost;
    @BindView(R.id.rcv_security) public RecyclerView rcvSecurity;

    public FunctionAdapter cleanBoostAdapter;
    public FunctionAdapter securityAdapter;


    @Override
    public void onFunctionClick(CleanResultHolder.FeatureType feature) {
        // Both adapters share this handler, so taps from either list take the same path, and false
        // is always passed along.
        openFeature(feature, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_new, container, false);
        // Must run before the adapters are set, because the RecyclerView fields stay null until
        // binding fills them from the inflated view.
        ButterKnife.bind(this, view);
        cleanBoostAdapter = new FunctionAdapter(CleanResultHolder.cleanBoostFunctions, 1);
        rcvCleanBoost.setAdapter(cleanBoostAdapter);
        securityAdapter = new FunctionAdapter(CleanResultHolder.securityFunctions, 1);
        rcvSecurity.setAdapter(securityAdapter);
        cleanBoostAdapter.listener = this;
        securityAdapter.listener = this;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
