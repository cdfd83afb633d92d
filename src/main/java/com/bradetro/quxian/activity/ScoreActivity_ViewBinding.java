/*
 * Binds ScoreActivity's title, list, earn and score views from a root view. It sends earn clicks
 * to onViewClicked along with the clicked view, which the activity switches on by id, and unbind
 * clears all of it. The one-argument constructor binds against the activity's decor view.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * Remembered so that unbind can remove the listener from the earn view.
   */
  private View viewEarn;

  public ScoreActivity_ViewBinding(ScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    // Looked up once and used for both the field and the click listener, so the two always refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.earn, "field 'mEarn' and method 'onViewClicked'");
    target.mEarn = Utils.castView(view, R.id.earn, "field 'mEarn'", TextView.class);
    viewEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // Calling unbind twice throws rather than running against fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRec = null;
    target.mEarn = null;
    target.mScore = null;

    viewEarn.setOnClickListener(null);
    viewEarn = null;
  }
}
