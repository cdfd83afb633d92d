package com.bradetro.quxian.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

/**
 * Binds mRec from R.id.rec and findBg from R.id.find_bg; unbind nulls both fields.
 */
public class CopyrightFragment_ViewBinding implements Unbinder {
  private CopyrightFragment target;

  public CopyrightFragment_ViewBinding(CopyrightFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.findBg = Utils.findRequiredView(source, R.id.find_bg, "field 'findBg'");
  }

  @Override
  public void unbind() {
    CopyrightFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.findBg = null;
  }
}
