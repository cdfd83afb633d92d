/*
 * Connects VipActivity's annotated fields to views found in the layout, forwards clicks on the
 * back, buy and history views to onViewClicked, and undoes all of it in unbind. Each clickable
 * view is kept in its own field so unbind can detach its listener later. Lookups use the required
 * variants, which throw when a view id is absent or the view is of the wrong type.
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
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.TextImageView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View viewOpen;

  private View viewTitleLeft;

  private View viewHistory;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'onViewClicked'");
    target.mTitleLeft = Utils.castView(view, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextImageView.class);
    target.mVipDate = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'mVipDate'", TextView.class);
    target.mVipPackage = Utils.findRequiredViewAsType(source, R.id.vip_package, "field 'mVipPackage'", ColumnView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'mOpen' and method 'onViewClicked'");
    target.mOpen = Utils.castView(view, R.id.open, "field 'mOpen'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", TextView.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listeners drops every reference between the binding and the
    // activity's views.
    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mName = null;
    target.mVipDate = null;
    target.mVipPackage = null;
    target.mOpen = null;
    target.history = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
  }
}
