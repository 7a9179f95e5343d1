/*
 * Binds the junk-file screen's views into fields of a JunkFileActivity and makes its clean-up
 * button call clickClean. The constructor looks up each view by id in the given root.
 * Butterknife's findRequiredView throws when an id is missing, and castView throws when the view
 * has the wrong class, so the layout and the target's field types must agree. Only the clean-up
 * button is also kept here, so that unbind can later remove its click listener. The target's
 * fields hold usable views only after the constructor returns.
 */
package com.pelletra.supercleanerpro.screen.junkfile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.AnimatedExpandableListView;
import com.pelletra.supercleanerpro.widget.CleanJunkFileView;
import com.pelletra.supercleanerpro.widget.RotateLoading;

public class JunkFileActivity_ViewBinding implements Unbinder {
  public View cleanButtonView;

  public JunkFileActivity_ViewBinding(final JunkFileActivity target, View view) {
    // The quoted description is used only to build the exception message when the lookup or the
    // cast fails.
    target.mRecyclerView = Utils.castView(
            Utils.findRequiredView(view, R.id.recyclerView,"field 'mRecyclerView'"), R.id.recyclerView,"field 'mRecyclerView'", AnimatedExpandableListView.class);
    target.mTvTotalCache = Utils.castView(
            Utils.findRequiredView(view, R.id.tvTotalCache,"field 'mTvTotalCache'"), R.id.tvTotalCache,"field 'mTvTotalCache'", TextView.class);
    target.mTvType = Utils.castView(
            Utils.findRequiredView(view, R.id.tvType,"field 'mTvType'"), R.id.tvType,"field 'mTvType'", TextView.class);
    target.mTvNoJunk = Utils.castView(
            Utils.findRequiredView(view, R.id.tvNoJunk,"field 'mTvNoJunk'"), R.id.tvNoJunk,"field 'mTvNoJunk'", TextView.class);
    // Looked up once as a plain View because it serves both as the mBtnCleanUp field and as the
    // click target, which is why the description names both the field and the method.
    View mBtnCleanUpButton = Utils.findRequiredView(view, R.id.btnCleanUp,"field 'mBtnCleanUp' and method 'clickClean'");
    target.mBtnCleanUp = Utils.castView(mBtnCleanUpButton, R.id.btnCleanUp,"field 'mBtnCleanUp'", Button.class);
    // Kept so that unbind can reach the same view after the constructor has finished.
    cleanButtonView = mBtnCleanUpButton;
    // Butterknife's DebouncingOnClickListener ignores further clicks that arrive before the first
    // one has been handled, so a quick double tap runs clickClean once.
    mBtnCleanUpButton.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.clickClean();
          }
        });
    // Stored without castView, so any View subclass under this id is accepted.
    target.mViewLoading = Utils.findRequiredView(view, R.id.viewLoading,"field 'mViewLoading'");
    target.mRotateloadingApks = Utils.castView(
            Utils.findRequiredView(view, R.id.rotateloadingApks,"field 'mRotateloadingApks'"), R.id.rotateloadingApks,"field 'mRotateloadingApks'", RotateLoading.class);
    target.mRotateloadingCache = Utils.castView(
            Utils.findRequiredView(view, R.id.rotateloadingCache,"field 'mRotateloadingCache'"), R.id.rotateloadingCache,"field 'mRotateloadingCache'", RotateLoading.class);
    target.mRotateloadingDownloadFiles = Utils.castView(
            Utils.findRequiredView(view, R.id.rotateloadingDownload,"field 'mRotateloadingDownloadFiles'"), R.id.rotateloadingDownload,"field 'mRotateloadingDownloadFiles'", RotateLoading.class);
    target.mRotateloadingLargeFiles = Utils.castView(
            Utils.findRequiredView(view, R.id.rotateloadingLargeFiles,"field 'mRotateloadingLargeFiles'"), R.id.rotateloadingLargeFiles,"field 'mRotateloadingLargeFiles'", RotateLoading.class);
    target.tvPkgName = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_pkg_name,"field 'tvPkgName'"), R.id.tv_pkg_name,"field 'tvPkgName'", TextView.class);
    target.avProgress = Utils.castView(
            Utils.findRequiredView(view, R.id.av_progress,"field 'avProgress'"), R.id.av_progress,"field 'avProgress'", LottieAnimationView.class);
    target.tvCalculating = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_calculating,"field 'tvCalculating'"), R.id.tv_calculating,"field 'tvCalculating'", TextView.class);
    target.tvToolbar = Utils.castView(
            Utils.findRequiredView(view, R.id.tv_toolbar,"field 'tvToolbar'"), R.id.tv_toolbar,"field 'tvToolbar'", TextView.class);
    target.imBack = Utils.castView(
            Utils.findRequiredView(view, R.id.im_back_toolbar,"field 'imBack'"), R.id.im_back_toolbar,"field 'imBack'", ImageView.class);
    // Every view looked up above comes from the same root view passed to the constructor.
    target.mCleanJunkFileView = Utils.castView(
            Utils.findRequiredView(view, R.id.cleanJunkFileView,"field 'mCleanJunkFileView'"), R.id.cleanJunkFileView,"field 'mCleanJunkFileView'", CleanJunkFileView.class);
  }

  @Override
  public void unbind() {
    // Only the listener and this class's own reference are cleared. The views already assigned to
    // the target stay in its fields.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
  }
}
