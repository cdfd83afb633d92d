/*
 * Binds the fragment's mRec field to the view with id rec when constructed, throwing if that view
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

public class NewsRecomendFragment_ViewBinding implements Unbinder {
  private NewsRecomendFragment target;

  @UiThread
  public NewsRecomendFragment_ViewBinding(NewsRecomendFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecomendFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
