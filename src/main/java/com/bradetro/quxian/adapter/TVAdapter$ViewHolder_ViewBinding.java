/*
 * Binds the title and preview image fields of a TVAdapter.ViewHolder to the views in a row with
 * ids title and pre, and unbind sets both back to null. A missing view or one of the wrong type
 * makes binding throw.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class TVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TVAdapter.ViewHolder target;

  public TVAdapter$ViewHolder_ViewBinding(TVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.pre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'pre'", ImageView.class);
  }

  @Override
  public void unbind() {
    TVAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise pass silently on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.pre = null;
  }
}
