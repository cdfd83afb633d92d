/*
 * Connects the views of WebMineActivity's layout to its fields and its click handler. The
 * constructor looks up each id under the source view and casts it to the field's type. Eight of
 * the views also get a click listener that forwards to target.onViewClicked. It keeps those eight
 * views so that unbind can remove their listeners later. unbind clears every field it set and
 * every listener, and it may run only once.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class WebMineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private WebMineActivity target;

  /**
   * This field and the seven View fields below it hold the clickable views only so that unbind can
   * remove their listeners.
   */
  private View focusView;

  private View collectView;

  private View agreeView;

  private View commentView;

  private View openView;

  private View titleIconView;

  private View menuView;

  private View sureView;

  @UiThread
  public WebMineActivity_ViewBinding(WebMineActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebMineActivity_ViewBinding(final WebMineActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with this description if the id is absent, so a layout
    // without the view fails when binding instead of later.
    view = Utils.findRequiredView(source, R.id.focus, "field 'mFocus' and method 'onViewClicked'");
    // Throws if the found view is not a TextView; the description names the field in that error.
    target.mFocus = Utils.castView(view, R.id.focus, "field 'mFocus'", TextView.class);
    focusView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field bottom is bound to the view with id handle and is kept as a plain View, not cast.
    target.bottom = Utils.findRequiredView(source, R.id.handle, "field 'bottom'");
    target.agreeCount = Utils.findRequiredViewAsType(source, R.id.agreeCount, "field 'agreeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views that only need a field and no click handling are looked up and cast in a single
    // step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_icon, "field 'titleIcon' and method 'onViewClicked'");
    target.titleIcon = Utils.castView(view, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    titleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ProgressBar.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.handleRight = Utils.findRequiredViewAsType(source, R.id.handleRight, "field 'handleRight'", LinearLayout.class);
    // sure is the last of the eight clickable views; unbind must detach each one stored in this
    // way.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebMineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even if a later
    // step fails.
    this.target = null;

    // Each field set in the constructor is set to null again, so the activity no longer holds the
    // views after unbind.
    target.mFocus = null;
    target.collect = null;
    target.agree = null;
    target.comment = null;
    target.bottom = null;
    target.agreeCount = null;
    target.open = null;
    target.title = null;
    target.titleName = null;
    target.titleLeft = null;
    target.titleIcon = null;
    target.mMenu = null;
    target.rec = null;
    target.line = null;
    target.input = null;
    target.handleRight = null;
    target.sure = null;
    target.container = null;

    // The listeners are removed because each anonymous listener holds the activity; otherwise a
    // view that outlives the binding would keep it alive.
    focusView.setOnClickListener(null);
    focusView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    openView.setOnClickListener(null);
    openView = null;
    titleIconView.setOnClickListener(null);
    titleIconView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
