/*
 * Shows the deep-clean scanning screen and starts a background scan of running apps. onCreate
 * inflates the layout, binds its views, hides the back button, starts the scan animation and a
 * flashing label, then launches the scanner. The scanner reports through a callback that is given
 * this activity.
 */
package com.pelletra.supercleanerpro.screen.deepClean;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.screen.BaseActivity;
import com.pelletra.supercleanerpro.widget.DeepCleanScanView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import callback.ScanResultCallback;
import model.AppEntry;
import app.task.RunningAppsScanner;
import app.util.CleanResultHolder;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanActivity extends BaseActivity {

  @BindView(R.id.deepClean)
  public DeepCleanScanView mDeepCleanView;

  @BindView(R.id.im_back_toolbar)
  public ImageView imBack;
  public final List<AppEntry> items = new ArrayList<>();
  public static final int MAX_SCAN_VALUE = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_deep_clean);
    // Binding must come after setContentView, because the required-view lookups would otherwise
    // find no views and throw.
    ButterKnife.bind(this, getWindow().getDecorView());
    CleanResultHolder.FeatureType featureType = (CleanResultHolder.FeatureType)
        getIntent().getSerializableExtra("result deep clean data");
    // Hiding the back icon leaves the toolbar with no back action while the scan runs.
    imBack.setVisibility(View.GONE);

    mDeepCleanView.setVisibility(View.VISIBLE);
    mDeepCleanView.llAnimationScan.setVisibility(View.VISIBLE);
    mDeepCleanView.llAnimationScan.playAnimation();
    mDeepCleanView.tvContent.setVisibility(View.VISIBLE);
    // A 2000 ms flash repeated 1000 times lasts about 2,000,000 ms, roughly 33 minutes, so the
    // label keeps flashing for the length of the scan.
    YoYo.with(Techniques.Flash).duration(2000L).repeat(1000).playOn(mDeepCleanView.tvContent);

    // Running on THREAD_POOL_EXECUTOR lets the scan run in parallel with other AsyncTasks instead
    // of waiting in the default serial queue.
    new RunningAppsScanner(
        new ScanResultCallback(DeepCleanActivity.this)).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
