/*
 * Binds the four views of LessonMediaAdapter.LesItemHolder, found by id in the item view, to its
 * fields when constructed. unbind nulls them so the holder stops pointing at them.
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

public class LessonMediaAdapter$LesItemHolder_ViewBinding implements Unbinder {
  private LessonMediaAdapter.LesItemHolder target;

  @UiThread
  public LessonMediaAdapter$LesItemHolder_ViewBinding(LessonMediaAdapter.LesItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes this constructor throw, with the field name in the
    // message.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonMediaAdapter.LesItemHolder target = this.target;
    // target marks a live binding; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released independently of the holder.
    target.mBg = null;
    target.mTitle = null;
    target.mDes = null;
    target.mPrice = null;
  }
}
