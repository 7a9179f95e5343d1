/*
 * Fills the games activity's three view fields when ButterKnife.bind is called with the activity
 * and its decor view, looking up each id under that view and casting it to the field's type.
 */
package com.pelletra.supercleanerpro.screen.games;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class GamesActivity_ViewBinding implements Unbinder {
    public GamesActivity_ViewBinding(GamesActivity activity, View view) {
        // If the id is absent, findRequiredView throws IllegalStateException naming the quoted
        // field, and castView does the same on a type mismatch, so a layout change fails at bind
        // time.
        activity.imBackToolbar = Utils.castView(
                Utils.findRequiredView(view, R.id.im_back_toolbar, "field 'imBackToolbar'"),
                R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        activity.tvTitleToolbar = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_toolbar, "field 'tvTitleToolbar'"),
                R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
        activity.webView = Utils.castView(
                Utils.findRequiredView(view, R.id.webView, "field 'webView'"),
                R.id.webView, "field 'webView'", WebView.class);
    }

    /** The fields stay set: this binding sets no listeners, so there is nothing to detach. */
    @Override
    public void unbind() {
    }
}
