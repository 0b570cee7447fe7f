/*
 * Finds the back image and the policy text view in the given root view, stores them in
 * PrivacyPolicyActivity's fields and sends back-image clicks to onViewClicked. unbind nulls both
 * fields, removes the listener and throws IllegalStateException if it has already run.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on.
   */
  private View backView;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.txt_privacypolicy, "field 'txtPrivacypolicy'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPrivacypolicy = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
