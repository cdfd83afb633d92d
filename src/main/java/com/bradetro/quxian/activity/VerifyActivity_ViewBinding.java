/*
 * Binds VerifyActivity's title views and two option rows from its layout. Each row gets a click
 * listener that calls onViewClicked, and the row views are kept so unbind can detach those
 * listeners.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View viewVerPer;

  private View viewVerOrg;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // One-argument form: the activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong view type, so a mismatched
    // layout fails here at bind time.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ver_per, "field 'mVerPer' and method 'onViewClicked'");
    target.mVerPer = Utils.castView(view, R.id.ver_per, "field 'mVerPer'", LinearLayout.class);
    viewVerPer = view;
    // Debounced, so a fast double tap starts VerifyDetailActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ver_org, "field 'mVerOrg' and method 'onViewClicked'");
    target.mVerOrg = Utils.castView(view, R.id.ver_org, "field 'mVerOrg'", LinearLayout.class);
    viewVerOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mVerPer = null;
    target.mVerOrg = null;

    // Detaches both row listeners so the rows no longer call into the cleared activity.
    viewVerPer.setOnClickListener(null);
    viewVerPer = null;
    viewVerOrg.setOnClickListener(null);
    viewVerOrg = null;
  }
}
