/*
 * Finds the title view of a HistoryAdapter.NewsHeadHolder in its row view, stores it in the
 * holder, and clears it again in unbind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;

public class HistoryAdapter$NewsHeadHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.NewsHeadHolder target;

  public HistoryAdapter$NewsHeadHolder_ViewBinding(HistoryAdapter.NewsHeadHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when R.id.title is missing or is not a
    // TextImageView, and the quoted field name goes into that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.NewsHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
