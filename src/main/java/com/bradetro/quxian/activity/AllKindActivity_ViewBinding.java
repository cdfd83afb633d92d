/*
 * Binds AllKindActivity's left and right RecyclerViews by id from a source view and clears them on
 * unbind. Construction throws if either view is missing or has the wrong type.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class AllKindActivity_ViewBinding implements Unbinder {
  private AllKindActivity target;

  public AllKindActivity_ViewBinding(AllKindActivity target) {
    // Binds against the decor view, so this works only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AllKindActivity_ViewBinding(AllKindActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RecyclerView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllKindActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.right = null;
  }
}
