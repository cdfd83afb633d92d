/*
 * Fills the video row's holder with its cover image, title, play count and info views from the row
 * view, and clears all four on unbind. Each binding can be unbound only once.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class NewsAdapter$VideoHolder_ViewBinding implements Unbinder {
  private NewsAdapter.VideoHolder target;

  public NewsAdapter$VideoHolder_ViewBinding(NewsAdapter.VideoHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // play_number must be a TextView in the video layout, because the holder writes the formatted
    // play count into it.
    target.playNumber = Utils.findRequiredViewAsType(source, R.id.play_number, "field 'playNumber'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.VideoHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.playNumber = null;
    target.info = null;
  }
}
