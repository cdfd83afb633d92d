/*
 * Wires the head row's holder to its layout: the constructor finds the banner pager and the column
 * grid in the row view and stores them in the holder, and unbind releases both again.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.AutoViewPager;
import com.bradetro.quxian.views.ColumnView;

public class NewsAdapter$NewsHeadHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsHeadHolder target;

  public NewsAdapter$NewsHeadHolder_ViewBinding(NewsAdapter.NewsHeadHolder target, View source) {
    this.target = target;

    target.autoViewPager = Utils.findRequiredViewAsType(source, R.id.auto, "field 'autoViewPager'", AutoViewPager.class);
    target.columnView = Utils.findRequiredViewAsType(source, R.id.col, "field 'columnView'", ColumnView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsHeadHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoViewPager = null;
    target.columnView = null;
  }
}
