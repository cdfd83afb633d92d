/*
 * Attaches LessonRelativeFragment's RecyclerWrapView field to the view with id rec in the inflated
 * layout and nulls it on unbind. A missing or wrongly typed view throws when binding.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class LessonRelativeFragment_ViewBinding implements Unbinder {
  private LessonRelativeFragment target;

  @UiThread
  public LessonRelativeFragment_ViewBinding(LessonRelativeFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    LessonRelativeFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
