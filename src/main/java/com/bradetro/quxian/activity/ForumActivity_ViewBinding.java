/*
 * Connects ForumActivity's view fields to the views in its layout and routes taps on the add
 * button to onViewClicked. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one takes any root view. unbind clears every field it set and removes the
 * click listener. unbind can succeed only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.IndicatorView;

public class ForumActivity_ViewBinding implements Unbinder {
  private ForumActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewAdd;

  @UiThread
  public ForumActivity_ViewBinding(ForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumActivity_ViewBinding(final ForumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.menuPager = Utils.findRequiredViewAsType(source, R.id.menu_pager, "field 'menuPager'", ViewPager.class);
    target.indicate = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'indicate'", IndicatorView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", AppBarLayout.class);
    target.mHomeSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mHomeSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The view is found once as a plain View, so the same instance gets both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", FloatingActionButton.class);
    viewAdd = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps on the
    // add button do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind fails the check above.
    this.target = null;

    target.menuPager = null;
    target.indicate = null;
    target.mBar = null;
    target.mHomeSearch = null;
    target.tabLayout = null;
    target.pager = null;
    target.add = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
