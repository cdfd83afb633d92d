/*
 * Binds the media manager screen's title bar, menu icon and list into fields of the activity, and
 * sends clicks on the menu icon to its no-argument onViewClicked(). unbind clears those five
 * fields and the one click listener, and throws if the bindings were already cleared.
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

public class MeidaManagerActivity_ViewBinding implements Unbinder {
  private MeidaManagerActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's mMenu has been set to null.
   */
  private View viewMenu;

  public MeidaManagerActivity_ViewBinding(MeidaManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeidaManagerActivity_ViewBinding(final MeidaManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the menu icon is wired to this handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    MeidaManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mMenu = null;
    target.mRec = null;

    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
