/*
 * Binds the RecyclerWrapView with id rec into NewsLiveFragment.mRec and nulls it on unbind, after
 * which the fragment's network callbacks skip their list updates.
 */
package com.bradetro.quxian.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class NewsLiveFragment_ViewBinding implements Unbinder {
  private NewsLiveFragment target;

  public NewsLiveFragment_ViewBinding(NewsLiveFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    NewsLiveFragment target = this.target;
    // Bindings clear once; a repeated unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
