/*
 * Looks up the views of a WebActivity layout by resource id, stores them in the activity's fields,
 * and attaches click listeners that all forward to the activity's single onViewClicked method. The
 * constructor does every lookup at once, so a view that is missing from the layout or has the
 * wrong type fails at bind time rather than at first use. Eight clickable views are also kept in
 * this object's own fields, because unbind clears the activity's fields first and still needs
 * those references to detach the listeners. unbind may run only once; a second call throws.
 */
package com.bradetro.quxian.activity;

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

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private WebActivity target;

  /**
   * Kept separately from target.mMenu so unbind can still remove the listener after the activity's
   * field has been nulled.
   */
  private View menuView;

  private View sureView;

  private View commentView;

  private View agreeView;

  private View collectView;

  private View openView;

  private View focusView;

  private View titleIconView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity
   * hierarchy; the activity's content must already be set or the required lookups fail.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text is used only in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still pending
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards here with itself as the argument, so onViewClicked has to
        // tell the sources apart, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    // Bound without a type check, so any View at R.id.handle is accepted.
    target.bottom = Utils.findRequiredView(source, R.id.handle, "field 'bottom'");
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ProgressBar.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.handleRight = Utils.findRequiredViewAsType(source, R.id.handleRight, "field 'handleRight'", LinearLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus, "field 'mFocus' and method 'onViewClicked'");
    target.mFocus = Utils.castView(view, R.id.focus, "field 'mFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_icon, "field 'titleIcon' and method 'onViewClicked'");
    target.titleIcon = Utils.castView(view, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    titleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also required; a layout without agreeCount makes the constructor throw after listeners have
    // already been set on the earlier views.
    target.agreeCount = Utils.findRequiredViewAsType(source, R.id.agreeCount, "field 'agreeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are released.
    WebActivity target = this.target;
    // A second unbind arrives here with null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mMenu = null;
    target.bottom = null;
    target.line = null;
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
    target.open = null;
    target.mFocus = null;
    target.titleIcon = null;
    target.agreeCount = null;

    // Removing each listener drops the anonymous class that captures the target, so these views no
    // longer keep the activity reachable.
    menuView.setOnClickListener(null);
    menuView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    openView.setOnClickListener(null);
    openView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    titleIconView.setOnClickListener(null);
    titleIconView = null;
  }
}
