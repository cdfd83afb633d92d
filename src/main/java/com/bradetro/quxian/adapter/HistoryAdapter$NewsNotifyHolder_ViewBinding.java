/*
 * Binds the AutoViewPager of a HistoryAdapter.NewsNotifyHolder from its row view and drops the
 * reference in unbind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.AutoViewPager;

public class HistoryAdapter$NewsNotifyHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.NewsNotifyHolder target;

  public HistoryAdapter$NewsNotifyHolder_ViewBinding(HistoryAdapter.NewsNotifyHolder target,
      View source) {
    this.target = target;

    // The pager field is filled from the view with id R.id.auto, which must exist and be an
    // AutoViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.auto, "field 'pager'", AutoViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.NewsNotifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
