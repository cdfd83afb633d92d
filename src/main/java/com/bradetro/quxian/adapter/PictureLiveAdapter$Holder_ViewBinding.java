/*
 * Binds a PictureLiveAdapter.Holder to the icon, name, content, column and description views of
 * one row with ButterKnife, and clears those fields again in unbind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.ColumnView;

public class PictureLiveAdapter$Holder_ViewBinding implements Unbinder {
  private PictureLiveAdapter.Holder target;

  public PictureLiveAdapter$Holder_ViewBinding(PictureLiveAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if picture_live_item lacks the id or holds a view of another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.col = Utils.findRequiredViewAsType(source, R.id.col, "field 'col'", ColumnView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureLiveAdapter.Holder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.content = null;
    target.col = null;
    target.des = null;
  }
}
