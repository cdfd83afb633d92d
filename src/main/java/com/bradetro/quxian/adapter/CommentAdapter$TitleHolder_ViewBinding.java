/*
 * Wires a CommentAdapter.TitleHolder to its row: the constructor finds the tag view inside the
 * given row view and stores it in the holder, and unbind clears that field again so the holder
 * drops the view.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;

public class CommentAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CommentAdapter.TitleHolder target;

  @UiThread
  public CommentAdapter$TitleHolder_ViewBinding(CommentAdapter.TitleHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextImageView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
  }
}
