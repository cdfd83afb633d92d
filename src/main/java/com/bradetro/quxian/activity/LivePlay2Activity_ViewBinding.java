/*
 * Looks up six required views under the source view, casts them into LivePlay2Activity's
 * package-visible fields and attaches debounced click listeners to the play icon and the add
 * button. unbind nulls those fields and may run only once per binding.
 */
package com.bradetro.quxian.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

/**
 * Fills LivePlay2Activity's view fields and sends play and add clicks to onViewClicked with the clicked
 * view. onViewClicked dispatches on the view's id.
 */
public class LivePlay2Activity_ViewBinding implements Unbinder {
  private LivePlay2Activity target;

  /**
   * Kept so unbind can detach the play icon's click listener.
   */
  private View playView;

  public LivePlay2Activity_ViewBinding(LivePlay2Activity target) {
    // Uses the window's decor view, so the ids are searched across the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LivePlay2Activity_ViewBinding(final LivePlay2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that message.
    target.contain = Utils.findRequiredViewAsType(source, R.id.video, "field 'contain'", VideoView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", AppBarLayout.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", ProgressBar.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", FloatingActionButton.class);
    // The add button is also passed to onViewClicked as p0, so the R.id.add case there handles it.
    target.add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlay2Activity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contain = null;
    target.bar = null;
    target.rec = null;
    target.play = null;
    target.pro = null;
    target.add = null;

    // Removing the listener keeps a late tap on the play icon from calling into the activity after
    // its fields are cleared.
    playView.setOnClickListener(null);
    playView = null;
  }
}
