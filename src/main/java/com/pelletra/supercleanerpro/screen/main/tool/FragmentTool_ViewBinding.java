package com.pelletra.supercleanerpro.screen.main.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingUtils;

import butterknife.Unbinder;

import com.pelletra.supercleanerpro.R;

/**
 * Assigns the target's RecyclerView fields directly, so those fields must not be private.
 */
public class FragmentTool_ViewBinding implements Unbinder {
    public FragmentTool_ViewBinding(FragmentTool target, View source) {
        // One lookup per id, cast to RecyclerView; the quoted name labels the field for
        // BindingUtils.
        target.rcvCleanBoost = BindingUtils.castView(BindingUtils.findRequiredView(source,
                R.id.rcv_clean_boost, "field 'rcvCleanBoost'"),
                R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
        target.rcvSecurity = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.rcv_security, "field 'rcvSecurity'"),
                R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
