/*
 * Binds the plain comment row views into LiveCommentdapter.ViewHolder: comment text, avatar icon,
 * sender name and info line. unbind nulls them again. Each lookup is required, so a layout without
 * one of these ids throws while the holder is being constructed.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LiveCommentdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCommentdapter.ViewHolder target;

  public LiveCommentdapter$ViewHolder_ViewBinding(LiveCommentdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCommentdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, target stays null, so a second unbind throws.
    this.target = null;

    target.comment = null;
    target.icon = null;
    target.name = null;
    target.info = null;
  }
}
