/*
 * Binds the notification row views into Notifydapter.ViewHolder: title and icon. unbind nulls
 * both. ButterKnife's required lookups throw if either id is missing or has the wrong view type.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class Notifydapter$ViewHolder_ViewBinding implements Unbinder {
  private Notifydapter.ViewHolder target;

  public Notifydapter$ViewHolder_ViewBinding(Notifydapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    Notifydapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws here.
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
  }
}
