/*
 * Attaches the intro row's title text and icon image from the row view to its holder at
 * construction, and detaches them on unbind.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class NewsAdapter$NewsIntroHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsIntroHolder target;

  public NewsAdapter$NewsIntroHolder_ViewBinding(NewsAdapter.NewsIntroHolder target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is absent or the view has another type, so a
    // mismatched layout fails when the row is bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsIntroHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
  }
}
