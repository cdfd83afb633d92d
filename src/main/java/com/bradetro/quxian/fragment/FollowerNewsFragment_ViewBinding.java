/*
 * Binds FollowerNewsFragment's mRec to the required R.id.rec view in the given root and clears it
 * in unbind. The fragment's network callbacks check for that cleared mRec before touching the
 * list.
 */
package com.bradetro.quxian.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class FollowerNewsFragment_ViewBinding implements Unbinder {
  private FollowerNewsFragment target;

  public FollowerNewsFragment_ViewBinding(FollowerNewsFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    FollowerNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
