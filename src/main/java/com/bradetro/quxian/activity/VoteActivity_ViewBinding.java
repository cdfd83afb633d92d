/*
 * Finds VoteActivity's views under a root view, stores them in the activity's fields, and sends
 * taps on the share, role and search views to one onViewClicked(View) handler. Because that
 * handler is shared, it has to tell the three views apart by their id. Every lookup is required
 * and fails if its id is absent. unbind() reverses the work only once: it nulls each field it set
 * and detaches the three listeners.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.RadioView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  private View viewShare;

  private View viewRole;

  private View viewSearch;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    // The share view is both a field and a click target, so it is fetched untyped and then cast to
    // ImageView; a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    // The debouncing listener collapses rapid repeat taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role, "field 'role' and method 'onViewClicked'");
    // The role view is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    target.role = view;
    viewRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.voteState = Utils.findRequiredViewAsType(source, R.id.vote_state, "field 'voteState'", TextView.class);
    target.voteSignNum = Utils.findRequiredViewAsType(source, R.id.vote_signNum, "field 'voteSignNum'", TextView.class);
    target.voteVoteNum = Utils.findRequiredViewAsType(source, R.id.vote_voteNum, "field 'voteVoteNum'", TextView.class);
    target.voteAccessNum = Utils.findRequiredViewAsType(source, R.id.vote_accessNum, "field 'voteAccessNum'", TextView.class);
    target.voteScroll = Utils.findRequiredViewAsType(source, R.id.vote_scroll, "field 'voteScroll'", ConsecutiveScrollerLayout.class);
    target.mSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'mSort'", RadioView.class);
    // The search view has no field on the activity and only gets a listener, so viewSearch is the
    // one reference that lets unbind() detach it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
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
    VoteActivity target = this.target;
    // target is cleared before the views are touched, so a second unbind() call throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.rec = null;
    target.share = null;
    target.role = null;
    target.mWeb = null;
    target.banner = null;
    target.voteState = null;
    target.voteSignNum = null;
    target.voteVoteNum = null;
    target.voteAccessNum = null;
    target.voteScroll = null;
    target.mSort = null;

    // Detaching the listeners drops the anonymous handlers' references to the activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRole.setOnClickListener(null);
    viewRole = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
