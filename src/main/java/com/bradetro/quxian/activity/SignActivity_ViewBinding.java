/*
 * Attaches SignActivity's avatar, back-container and score fields to the views with matching ids
 * under a root view. The one-argument constructor uses the window's decor view as that root. A
 * click on the back container goes through a debouncing listener to onViewClicked. unbind clears
 * the fields and that listener.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.SignView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewSignBack;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mSignIcon = Utils.findRequiredViewAsType(source, R.id.sign_icon, "field 'mSignIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_back, "field 'mSignBack' and method 'onViewClicked'");
    target.mSignBack = Utils.castView(view, R.id.sign_back, "field 'mSignBack'", LinearLayout.class);
    viewSignBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", SignView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignIcon = null;
    target.mSignBack = null;
    target.mScore = null;

    // Removing the listener stops a late click from calling onViewClicked on an unbound activity.
    viewSignBack.setOnClickListener(null);
    viewSignBack = null;
  }
}
