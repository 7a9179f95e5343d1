/*
 * Reads the feature code from the intent and titles the screen with that feature, or with the app
 * name when the code maps to no feature. It then builds the suggestion list from
 * CleanResultHolder.ALL_FEATURES; FunctionAdapter shows the suggestions and hands taps to
 * ResultActionHandler. The done animation is started last, with ResultAnimationListener attached
 * before it plays so that its end is seen.
 */
package com.pelletra.supercleanerpro.screen.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.adapter.FunctionAdapter;
import com.pelletra.supercleanerpro.screen.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.result.ui.ResultActionHandler;
import app.result.ui.ResultAnimationListener;
import app.util.CleanResultHolder;

import butterknife.ButterKnife;

/**
 * The screen shown after a feature has run (the name's spelling is the one the app uses). It plays
 * the done animation; when that ends ResultAnimationListener plays the result animation and asks
 * for an interstitial. Below, the other features are suggested; a tap opens the feature through
 * ResultActionHandler.
 */
public class ResultAcitvity extends BaseActivity {
    public RecyclerView rcvFunctionSuggest;
    public TextView tvToolbar;
    public TextView tvTitle;
    public ImageView imBack;
    public LottieAnimationView imgDone;
    public LottieAnimationView imgResult;
    public NestedScrollView scvInfor;
    public View llDone;
    public View llMainResut;
    public View llBackground;
    public View llToolbar;

    /** The feature whose result this is ("data open result screen"), or null. */
    public CleanResultHolder.FeatureType featureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);

        // A missing extra reads as code 0 and goes through fromCode like any other code.
        featureType = CleanResultHolder.fromCode(getIntent().getIntExtra("data open result screen", 0));
        tvToolbar.setText(featureType != null ? featureType.titleRes : R.string.app_name);

        // The features the exit dialog suggests, less the one that just ran, then the rating.
        List<CleanResultHolder.FeatureType> suggestions = new ArrayList<>();
        for (CleanResultHolder.FeatureType feature : CleanResultHolder.ALL_FEATURES) {
            // When featureType is null nothing is skipped and every feature is suggested; RATE_APP
            // always comes last.
            if (feature != featureType) suggestions.add(feature);
        }
        suggestions.add(CleanResultHolder.FeatureType.RATE_APP);
        FunctionAdapter adapter = new FunctionAdapter(suggestions, 0);
        adapter.activity = this;
        adapter.listener = new ResultActionHandler(this, 0);
        rcvFunctionSuggest.setLayoutManager(new LinearLayoutManager(this));
        rcvFunctionSuggest.setAdapter(adapter);

        imgDone.setAnimation(R.raw.result_done);
        imgDone.addAnimatorListener(new ResultAnimationListener(this));
        imgDone.playAnimation();
    }
}
