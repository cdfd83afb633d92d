/*
 * Binds WebVoteActivity's view fields to views found by id under a root view, and sends clicks on
 * eight of them to the activity's single onViewClicked method. Each lookup is required, so the
 * layout must already hold every id with the expected type, or construction throws. unbind
 * reverses the work: it clears every bound field, removes each click listener, and can be called
 * only once.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class WebVoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WebVoteActivity target;

  /**
   * This and the other View fields below are kept only so unbind can remove the click listener
   * attached to each clickable view.
   */
  private View viewMenu;

  private View viewSure;

  private View viewComment;

  private View viewAgree;

  private View viewCollect;

  private View viewOpen;

  private View viewFocus;

  private View viewTitleIcon;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public WebVoteActivity_ViewBinding(WebVoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is first found as a plain View, cast to the field's type, stored for
   * unbind, and then given a listener. Views without a click handler are found and type-checked in
   * one findRequiredViewAsType call.
   */
  public WebVoteActivity_ViewBinding(final WebVoteActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    viewMenu = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. The clicked view is passed through
    // so one handler can serve all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom is a plain View, so the handle id gets no cast or type check; commentLine is bound
    // the same way.
    target.bottom = Utils.findRequiredView(source, R.id.handle, "field 'bottom'");
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ProgressBar.class);
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ConsecutiveScrollerLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.handleRight = Utils.findRequiredViewAsType(source, R.id.handleRight, "field 'handleRight'", LinearLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    // The field is mFocus while the id is focus. The description string names the Java field, so a
    // failed lookup points at mFocus.
    view = Utils.findRequiredView(source, R.id.focus, "field 'mFocus' and method 'onViewClicked'");
    target.mFocus = Utils.castView(view, R.id.focus, "field 'mFocus'", TextView.class);
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_icon, "field 'titleIcon' and method 'onViewClicked'");
    target.titleIcon = Utils.castView(view, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    viewTitleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view references first and then detaches the listeners, so afterwards
   * neither the activity nor the binding holds the views.
   */
  @Override
  public void unbind() {
    WebVoteActivity target = this.target;
    // A second call finds target already null and throws rather than touching the listener fields
    // that were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mWeb = null;
    target.mMenu = null;
    target.bottom = null;
    target.line = null;
    target.mineScroll = null;
    target.input = null;
    target.sure = null;
    target.comment = null;
    target.agree = null;
    target.collect = null;
    target.handleRight = null;
    target.rec = null;
    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.tag = null;
    target.open = null;
    target.commentLine = null;
    target.mFocus = null;
    target.titleIcon = null;

    // Removing each listener matters because every listener captures the activity, which would
    // otherwise stay reachable from the view.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewTitleIcon.setOnClickListener(null);
    viewTitleIcon = null;
  }
}
