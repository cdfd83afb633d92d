/*
 * Finds the title text view and the selection marker of a ForumTypedapter row by id and stores
 * them in the holder. unbind nulls both fields and throws if it is called twice.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class ForumTypedapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumTypedapter.ViewHolder target;

  @UiThread
  public ForumTypedapter$ViewHolder_ViewBinding(ForumTypedapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // select is kept as a plain View because the holder only changes its visibility.
    // findRequiredView still throws if the id is missing.
    target.select = Utils.findRequiredView(source, R.id.select, "field 'select'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumTypedapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.select = null;
  }
}
