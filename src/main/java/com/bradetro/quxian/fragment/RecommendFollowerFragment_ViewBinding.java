/*
 * Connects a RecommendFollowerFragment to its inflated view by finding R.id.rec as a
 * RecyclerWrapView and assigning it to mRec. unbind clears that field again.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class RecommendFollowerFragment_ViewBinding implements Unbinder {
  private RecommendFollowerFragment target;

  @UiThread
  public RecommendFollowerFragment_ViewBinding(RecommendFollowerFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFollowerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRec = null;
  }
}
