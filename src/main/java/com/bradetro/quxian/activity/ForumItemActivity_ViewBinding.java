/*
 * Fills ForumItemActivity's title bar, tab and pager fields from its layout, searching the window
 * decor view when only the activity is given. No click listener is attached here. unbind nulls the
 * five fields and throws IllegalStateException if it is called a second time.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class ForumItemActivity_ViewBinding implements Unbinder {
  private ForumItemActivity target;

  @UiThread
  public ForumItemActivity_ViewBinding(ForumItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumItemActivity_ViewBinding(ForumItemActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.tab = null;
    target.container = null;
  }
}
