/*
 * Binds the gift row views into LiveCommentdapter.GifHolder: the comment text, gift image and
 * sender icon. unbind nulls all three. ButterKnife throws at construction if any id is missing or
 * has the wrong view type.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LiveCommentdapter$GifHolder_ViewBinding implements Unbinder {
  private LiveCommentdapter.GifHolder target;

  public LiveCommentdapter$GifHolder_ViewBinding(LiveCommentdapter.GifHolder target, View source) {
    this.target = target;

    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveCommentdapter.GifHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind throw
    // IllegalStateException.
    this.target = null;

    target.comment = null;
    target.gift = null;
    target.icon = null;
  }
}
