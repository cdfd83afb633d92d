/*
 * Hands the notice row's holder its AutoViewPager from the row view and nulls it on unbind. The
 * head row's banner uses the same auto id.
 */
package com.bradetro.quxian.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.AutoViewPager;

public class NewsAdapter$NewsNotifyHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsNotifyHolder target;

  public NewsAdapter$NewsNotifyHolder_ViewBinding(NewsAdapter.NewsNotifyHolder target,
      View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.auto, "field 'pager'", AutoViewPager.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsNotifyHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
