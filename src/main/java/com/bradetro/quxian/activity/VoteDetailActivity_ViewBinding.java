/*
 * Finds VoteDetailActivity's views under a root view, fills its fields, and sends taps on the vote
 * view to the activity's no-argument onViewClicked(). Each lookup is required, so the layout must
 * contain every id. unbind() undoes this only once: it nulls the fields and detaches the vote
 * listener, and a second call throws IllegalStateException.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class VoteDetailActivity_ViewBinding implements Unbinder {
  private VoteDetailActivity target;

  private View viewVote;

  @UiThread
  public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ProgressBar.class);
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ConsecutiveScrollerLayout.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    // Fetched untyped because the view is both a field and a click target; castView then checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.vote, "field 'vote' and method 'onViewClicked'");
    target.vote = Utils.castView(view, R.id.vote, "field 'vote'", TextView.class);
    // Held so that unbind() can remove the listener, which otherwise keeps a reference to the
    // activity.
    viewVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mWeb = null;
    target.line = null;
    target.mineScroll = null;
    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.vote = null;

    viewVote.setOnClickListener(null);
    viewVote = null;
  }
}
