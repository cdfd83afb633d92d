/*
 * Attaches TVActivity's list field to the view with id rec, searching under the given root or, by
 * default, under the window's decor view. unbind clears that field.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class TVActivity_ViewBinding implements Unbinder {
  private TVActivity target;

  @UiThread
  public TVActivity_ViewBinding(TVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVActivity_ViewBinding(TVActivity target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    TVActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
