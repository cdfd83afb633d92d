/*
 * Finds VoteSearchActivity's views under a root view, stores them in its fields, and sends taps on
 * the back and confirm icons to the activity's onViewClicked(View), which branches on the view id.
 * Each lookup is required and fails if its id is absent. unbind() may run only once: it clears
 * target first, nulls the five fields and detaches both listeners.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class VoteSearchActivity_ViewBinding implements Unbinder {
  private VoteSearchActivity target;

  private View viewLeft;

  private View viewSure;

  @UiThread
  public VoteSearchActivity_ViewBinding(VoteSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteSearchActivity_ViewBinding(final VoteSearchActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped and then cast to ImageView, because this view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    // viewLeft and viewSure keep the clickable views so that unbind() can remove their listeners,
    // which hold a reference to the activity.
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", ImageView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", FrameLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerWrapView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.sure = null;
    target.search = null;
    target.rec = null;
    target.edit = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
