/*
 * Binds FollowerActivity's views to its fields and routes clicks on the back, follow and avatar
 * views to onViewClicked. Those three views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's view references. Any id that is missing, or whose view
 * has another type, makes the constructor throw with the quoted field description.
 */
package com.bradetro.quxian.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.views.FollowView;

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View leftClickView;
  private View followClickView;
  private View iconClickView;

  public FollowerActivity_ViewBinding(FollowerActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowerActivity_ViewBinding(final FollowerActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view first and casts it afterwards, because the same view object also receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just passed
    // on, so rapid repeat taps are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onViewClicked'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", FollowView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", ImageView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // info is bound as a plain View, so no type check is made for it.
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowerActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than detaching the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mFollow = null;
    target.mIcon = null;
    target.mRec = null;
    target.name = null;
    target.mDes = null;
    target.mAppbar = null;
    target.info = null;
    target.nameTitle = null;

    leftClickView.setOnClickListener(null);
    leftClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    iconClickView.setOnClickListener(null);
    iconClickView = null;
  }
}
