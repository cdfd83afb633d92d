/*
 * Looks up the six views of a HistoryAdapter.NewsItemHolder in its row view and stores each in the
 * matching holder field. unbind nulls them all, and a second unbind call throws because target is
 * already null.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class HistoryAdapter$NewsItemHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.NewsItemHolder target;

  public HistoryAdapter$NewsItemHolder_ViewBinding(HistoryAdapter.NewsItemHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException when the id is missing or the view is not the
    // requested class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad, "field 'adView'", TextView.class);
    // delete is fetched with no type check because the holder only sets its visibility, a tag and
    // a click listener.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    HistoryAdapter.NewsItemHolder target = this.target;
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
