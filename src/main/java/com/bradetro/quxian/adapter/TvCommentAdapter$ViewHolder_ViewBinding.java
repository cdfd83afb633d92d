/*
 * Binds the four views of a comment row (content text, avatar, date text and nickname) to the
 * fields of a TvCommentAdapter.ViewHolder, and unbind sets them back to null. The field named
 * mTitle takes the view with id title.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class TvCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvCommentAdapter.ViewHolder target;

  public TvCommentAdapter$ViewHolder_ViewBinding(TvCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // comment_item must provide title, icon, info and name views, or binding throws.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    TvCommentAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.icon = null;
    target.info = null;
    target.name = null;
  }
}
