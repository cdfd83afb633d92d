/*
 * Looks up the background image and the title, description and price texts of
 * LessonAdapter.LesItemHolder in the item view and assigns them to the holder's fields. unbind
 * sets all four back to null.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LessonAdapter$LesItemHolder_ViewBinding implements Unbinder {
  private LessonAdapter.LesItemHolder target;

  @UiThread
  public LessonAdapter$LesItemHolder_ViewBinding(LessonAdapter.LesItemHolder target, View source) {
    this.target = target;

    // All four ids must exist in the bound layout with the listed types; otherwise construction
    // throws.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.LesItemHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mTitle = null;
    target.mDes = null;
    target.mPrice = null;
  }
}
