/*
 * Wires MainActivity's bound views and clicks the ButterKnife way: the constructor looks up the
 * container and the five tab views under a root view, stores them in the activity's fields, and
 * gives each tab a listener that forwards to onViewClicked. It keeps its own references to the tab
 * views so unbind can clear their listeners and then null every field it set.
 */
package com.bradetro.quxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.views.TabLinearLayout;
import com.bradetro.quxian.views.WindowInsetsFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mMainHomeView;
  private View mMainLibView;
  private View mMainLessonView;
  private View mMainCopyView;
  private View mMainMineView;


  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", WindowInsetsFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mMainHome' and method 'onViewClicked'");
    target.mMainHome = Utils.castView(view, R.id.main_home, "field 'mMainHome'", TabLinearLayout.class);
    // Kept so unbind can detach this listener later.
    mMainHomeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lib, "field 'mMainLib' and method 'onViewClicked'");
    target.mMainLib = Utils.castView(view, R.id.main_lib, "field 'mMainLib'", TabLinearLayout.class);
    mMainLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lesson, "field 'mMainLesson' and method 'onViewClicked'");
    target.mMainLesson = Utils.castView(view, R.id.main_lesson, "field 'mMainLesson'", TabLinearLayout.class);
    mMainLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_copy, "field 'mMainCopy' and method 'onViewClicked'");
    target.mMainCopy = Utils.castView(view, R.id.main_copy, "field 'mMainCopy'", TabLinearLayout.class);
    mMainCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mMainMine' and method 'onViewClicked'");
    target.mMainMine = Utils.castView(view, R.id.main_mine, "field 'mMainMine'", TabLinearLayout.class);
    mMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mMainHome = null;
    target.mMainLib = null;
    target.mMainLesson = null;
    target.mMainCopy = null;
    target.mMainMine = null;

    // Listeners are cleared before the references are dropped so the views no longer point back at
    // the activity.
    mMainHomeView.setOnClickListener(null);
    mMainHomeView = null;
    mMainLibView.setOnClickListener(null);
    mMainLibView = null;
    mMainLessonView.setOnClickListener(null);
    mMainLessonView = null;
    mMainCopyView.setOnClickListener(null);
    mMainCopyView = null;
    mMainMineView.setOnClickListener(null);
    mMainMineView = null;
  }
}
