/*
 * Binds a ScoreAdapter.ViewHolder's divider, title and score views with ButterKnife by id. unbind
 * nulls them again and throws on a second call.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ViewHolder target;

  public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // The divider is bound as a plain View with no type check; title and score must be TextViews
    // or the lookup throws.
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivide = null;
    target.mTitle = null;
    target.mScore = null;
  }
}
