/*
 * Binds the feedback screen's send button, message and email fields and back icon onto an
 * ActivityFeedback by ID, casting each to its expected widget class.
 */
package com.pelletra.supercleanerpro.screen.main.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class ActivityFeedback_ViewBinding implements Unbinder {
  /**
   * A missing ID or a wrong widget type throws during construction and names the field, so the
   * layout must contain all four views.
   */
  public ActivityFeedback_ViewBinding(ActivityFeedback target, View source) {
    target.feedBackButton = Utils.castView(Utils.findRequiredView(source, R.id.btn_feedback, "field 'feedBackButton'"), R.id.btn_feedback, "field 'feedBackButton'", Button.class);
    target.feedBackEditText = Utils.castView(Utils.findRequiredView(source, R.id.et_feedback_message, "field 'feedBackEditText'"), R.id.et_feedback_message, "field 'feedBackEditText'", EditText.class);
    target.imBackToolbar = Utils.castView(Utils.findRequiredView(source, R.id.feedback_toolbar_btn_back, "field 'imBackToolbar'"), R.id.feedback_toolbar_btn_back, "field 'imBackToolbar'", ImageView.class);
    target.feedBackEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_feedback_email, "field 'feedBackEmail'"), R.id.et_feedback_email, "field 'feedBackEmail'", EditText.class);
  }

  /**
   * Nothing is cleared here; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
