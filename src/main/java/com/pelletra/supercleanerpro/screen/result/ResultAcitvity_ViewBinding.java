/*
 * Binds the views of the result screen's layout to fields of a ResultAcitvity. The constructor
 * finds each required id in source and fails with the quoted field description if the id is
 * absent. Fields with a specific type are cast, while llDone, llMainResut, llBackground and
 * llToolbar receive the plain View. The binding attaches no listeners and stores nothing of its
 * own.
 */
package com.pelletra.supercleanerpro.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;

public class ResultAcitvity_ViewBinding implements Unbinder {

    /**
     * target must be non-null, because every step writes one of its fields; a failed lookup stops
     * the constructor part way through.
     */
    public ResultAcitvity_ViewBinding(ResultAcitvity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'");
        target.rcvFunctionSuggest = Utils.castView(view, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'");
        target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'");
        target.imBack = Utils.castView(view, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgDone, "field 'imgDone'");
        target.imgDone = Utils.castView(view, R.id.imgDone, "field 'imgDone'", LottieAnimationView.class);
        // The element with id ll_infor must be a NestedScrollView, or castView throws.
        view = Utils.findRequiredView(source, R.id.ll_infor, "field 'scvInfor'");
        target.scvInfor = Utils.castView(view, R.id.ll_infor, "field 'scvInfor'", NestedScrollView.class);
        // No cast happens here, so any View subclass is accepted for this id.
        view = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone'");
        target.llDone = view;
        view = Utils.findRequiredView(source, R.id.ll_main_result, "field 'llMainResut'");
        target.llMainResut = view;
        view = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
        target.llBackground = view;
        // The field llToolbar receives the view with id layout_padding.
        view = Utils.findRequiredView(source, R.id.layout_padding, "field 'llToolbar'");
        target.llToolbar = view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // img_congratulations must be a LottieAnimationView, the same type required for imgDone
        // above.
        view = Utils.findRequiredView(source, R.id.img_congratulations, "field 'imgResult'");
        target.imgResult = Utils.castView(view, R.id.img_congratulations, "field 'imgResult'", LottieAnimationView.class);
    }

    /**
     * Nothing to release: no listeners were attached and no target is kept.
     */
    @Override
    public void unbind() {
    }


}
