/*
 * Connects the single-image news row's holder to its six views: construction fills every field
 * from the row view, and unbind sets every one to null. After unbinding, the holder must not touch
 * these views.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class NewsAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsItemHolder target;

  public NewsAdapter$NewsItemHolder_ViewBinding(NewsAdapter.NewsItemHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad, "field 'adView'", TextView.class);
    // The delete control is looked up without a type check because the holder keeps it as a plain
    // View, so any widget carrying this id fits.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsItemHolder target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
    target.mDes = null;
    target.author = null;
    target.adView = null;
    target.delete = null;
  }
}
