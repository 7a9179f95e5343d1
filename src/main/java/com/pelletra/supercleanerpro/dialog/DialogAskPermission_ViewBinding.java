/*
 * Attaches DialogAskPermission to its layout: it finds the message text view and stores it in
 * tvContent, then routes clicks on the action view to the target's click method through a
 * debouncing listener. A missing id or a wrong view type makes the lookup fail.
 */
package com.pelletra.supercleanerpro.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletra.supercleanerpro.R;

public class DialogAskPermission_ViewBinding implements Unbinder {
  public DialogAskPermission_ViewBinding(final DialogAskPermission target, View source) {
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_action_1, "method 'click'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  public View actionView;

  @Override
  public void unbind() {
  }
}
