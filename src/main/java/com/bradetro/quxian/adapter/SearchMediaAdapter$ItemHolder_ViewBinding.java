/*
 * Binds a SearchMediaAdapter.ItemHolder's rank and title views with ButterKnife. unbind clears
 * both fields and throws if called again.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.RankView;

public class SearchMediaAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SearchMediaAdapter.ItemHolder target;

  public SearchMediaAdapter$ItemHolder_ViewBinding(SearchMediaAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Uses the same ids as the news row, since media rows reuse search_news_item.
    target.mRankView = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRankView'", RankView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMediaAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankView = null;
    target.mTitle = null;
  }
}
