/*
 * Binds the fragment's rec field to the view with id rec when constructed, throwing if that view
 * is missing, and unbind sets the field back to null.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class PictureLiveFragment_ViewBinding implements Unbinder {
  private PictureLiveFragment target;

  @UiThread
  public PictureLiveFragment_ViewBinding(PictureLiveFragment target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLiveFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
  }
}
