/*
 * Fills the title and icon fields of a HistoryAdapter.NewsIntroHolder from its row view and nulls
 * both in unbind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class HistoryAdapter$NewsIntroHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.NewsIntroHolder target;

  public HistoryAdapter$NewsIntroHolder_ViewBinding(HistoryAdapter.NewsIntroHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another class,
    // so the row layout must hold both ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.NewsIntroHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
  }
}
