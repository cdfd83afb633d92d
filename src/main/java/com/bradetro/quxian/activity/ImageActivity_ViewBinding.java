/*
 * Binds ImageActivity's photoView field and sends clicks on the left_back view to the activity's
 * onViewClicked; unbind releases both. leftBackView is held only so unbind can remove that
 * listener. As with every Unbinder here, a second unbind throws because target is already null.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View leftBackView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until that one
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
