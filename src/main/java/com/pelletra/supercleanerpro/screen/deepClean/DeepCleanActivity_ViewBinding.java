/*
 * Binds the deep-clean screen's scan view and back icon onto the activity's fields. It registers
 * no listeners, so unbind has nothing to undo.
 */
package com.pelletra.supercleanerpro.screen.deepClean;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;
import com.pelletra.supercleanerpro.widget.DeepCleanScanView;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  /**
   * Both lookups are required, so a layout missing either id, or holding the wrong widget type,
   * throws here instead of leaving a field null.
   */
  public DeepCleanActivity_ViewBinding(DeepCleanActivity target, View source) {
    target.mDeepCleanView = Utils.castView(Utils.findRequiredView(source, R.id.deepClean, "field 'mDeepCleanView'"), R.id.deepClean, "field 'mDeepCleanView'", DeepCleanScanView.class);
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // No listeners are registered, so there is nothing to release.
  }
}
