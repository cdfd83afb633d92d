/*
 * Fills the ColumnView and TextImageView fields of InterestAdapter.LesItemHolder from the item
 * view on construction. unbind nulls them so the holder no longer references those views.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.TextImageView;

public class InterestAdapter$LesItemHolder_ViewBinding implements Unbinder {
  private InterestAdapter.LesItemHolder target;

  @UiThread
  public InterestAdapter$LesItemHolder_ViewBinding(InterestAdapter.LesItemHolder target,
      View source) {
    this.target = target;

    // Both lookups must succeed before the holder is usable. A missing or wrongly typed view
    // throws here rather than later in onBind.
    target.col = Utils.findRequiredViewAsType(source, R.id.col, "field 'col'", ColumnView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestAdapter.LesItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views makes any later unbind call hit the null check above.
    this.target = null;

    target.col = null;
    target.mTitle = null;
  }
}
