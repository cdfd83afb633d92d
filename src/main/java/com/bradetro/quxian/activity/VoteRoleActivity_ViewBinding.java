/*
 * Finds VoteRoleActivity's container, WebView, progress bar, scroll layout and vote text under a
 * root view and stores them in the activity's fields. unbind() nulls the same five fields. No
 * click listeners are bound, so there is nothing else to detach. Each lookup is required and
 * throws if its id is missing.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class VoteRoleActivity_ViewBinding implements Unbinder {
  private VoteRoleActivity target;

  @UiThread
  public VoteRoleActivity_ViewBinding(VoteRoleActivity target) {
    // Uses the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteRoleActivity_ViewBinding(VoteRoleActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ProgressBar.class);
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ConsecutiveScrollerLayout.class);
    target.vote = Utils.findRequiredViewAsType(source, R.id.vote, "field 'vote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteRoleActivity target = this.target;
    // target is cleared first, so calling unbind() a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mWeb = null;
    target.line = null;
    target.mineScroll = null;
    target.vote = null;
  }
}
