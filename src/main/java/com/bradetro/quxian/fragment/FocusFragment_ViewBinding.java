/*
 * Connects FocusFragment to its layout and click handling. The constructor finds the tab strip,
 * pager, follower button and sign-in prompt in the given root, failing if any is missing. It gives
 * both clickable views a debouncing listener that forwards to onViewClicked. unbind nulls every
 * bound field and detaches both listeners.
 */
package com.bradetro.quxian.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's field has
   * been cleared.
   */
  private View followerView;

  private View notifyLoginView;

  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.follower, "field 'follower' and method 'onViewClicked'");
    target.follower = Utils.castView(view, R.id.follower, "field 'follower'", ImageView.class);
    followerView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_login, "field 'notifyLogin' and method 'onViewClicked'");
    target.notifyLogin = Utils.castView(view, R.id.notify_login, "field 'notifyLogin'", TextView.class);
    notifyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FocusFragment target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;
    target.follower = null;
    target.notifyLogin = null;

    followerView.setOnClickListener(null);
    followerView = null;
    notifyLoginView.setOnClickListener(null);
    notifyLoginView = null;
  }
}
