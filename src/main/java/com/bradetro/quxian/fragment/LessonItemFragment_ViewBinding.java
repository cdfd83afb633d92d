/*
 * Attaches LessonItemFragment's RecyclerWrapView field to the view with id rec and nulls it on
 * unbind. The view must exist with that type, or binding throws. Unbinding a second time throws
 * IllegalStateException because target is already null.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class LessonItemFragment_ViewBinding implements Unbinder {
  private LessonItemFragment target;

  @UiThread
  public LessonItemFragment_ViewBinding(LessonItemFragment target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    LessonItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
  }
}
