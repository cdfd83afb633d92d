/*
 * Looks up the three child views of a ForumTypeItemAdapter row by id and stores them in the
 * holder's fields. unbind nulls those fields again. The holder's onBind reads these fields, so
 * they must be set before any row is bound.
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
import com.bradetro.quxian.views.TextImageView;

public class ForumTypeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumTypeItemAdapter.ViewHolder target;

  @UiThread
  public ForumTypeItemAdapter$ViewHolder_ViewBinding(ForumTypeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted field name appears in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.number, "field 'num'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumTypeItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.icon = null;
    target.num = null;
  }
}
