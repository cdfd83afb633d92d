/*
 * Binds the divider, title and score views of a GiftAdapter row by id into the holder's fields and
 * nulls them on unbind. A repeated unbind throws IllegalStateException because the target is
 * already cleared.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ViewHolder target;

  @UiThread
  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // mDivide is looked up as a plain View with no type check. findRequiredView still throws if
    // the row has no such id.
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivide = null;
    target.mTitle = null;
    target.mScore = null;
  }
}
