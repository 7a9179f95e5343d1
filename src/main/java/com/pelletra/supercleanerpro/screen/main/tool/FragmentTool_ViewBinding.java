/*
 * Fills FragmentTool's two RecyclerView fields from an inflated view hierarchy, with one required
 * lookup per id followed by a cast.
 */
package com.pelletra.supercleanerpro.screen.main.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class FragmentTool_ViewBinding implements Unbinder {
    /**
     * ButterKnife throws if either id is absent from source or its view is not a RecyclerView, so
     * the layout must contain both lists.
     */
    public FragmentTool_ViewBinding(FragmentTool target, View source) {
        // One lookup per id, cast to RecyclerView; the quoted name labels the field for
        // Utils.
        target.rcvCleanBoost = Utils.castView(Utils.findRequiredView(source,
                R.id.rcv_clean_boost, "field 'rcvCleanBoost'"),
                R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
        target.rcvSecurity = Utils.castView(Utils.findRequiredView(source, R.id.rcv_security, "field 'rcvSecurity'"),
                R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
