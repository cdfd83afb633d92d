/*
 * Wires SettingActivity's rows to their layout ids and sends every row's click to the activity's
 * single onViewClicked. Eight rows plus the cache-size label are stored in activity fields; the
 * privacy and user rows get only a click listener. unbind nulls the fields and detaches every
 * listener.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each clickable view is kept here, including ones with no activity field, so that unbind can
   * detach its listener.
   */
  private View setAccountView;
  private View setVerifyView;
  private View setVipView;
  private View setDownloadView;
  private View setCacheView;
  private View setAboutView;
  private View setExitView;
  private View setPrivacyView;
  private View setUserView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The row is found as a plain View first so the same reference can be cast into the field and
    // also given a listener; a missing id fails the bind, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.set_account, "field 'mSetAccount' and method 'onViewClicked'");
    target.mSetAccount = Utils.castView(view, R.id.set_account, "field 'mSetAccount'", LinearLayout.class);
    setAccountView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice and open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_verify, "field 'mSetVerify' and method 'onViewClicked'");
    target.mSetVerify = Utils.castView(view, R.id.set_verify, "field 'mSetVerify'", LinearLayout.class);
    setVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_vip, "field 'mSetVip' and method 'onViewClicked'");
    target.mSetVip = Utils.castView(view, R.id.set_vip, "field 'mSetVip'", LinearLayout.class);
    setVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_download, "field 'mSetDownload' and method 'onViewClicked'");
    target.mSetDownload = Utils.castView(view, R.id.set_download, "field 'mSetDownload'", LinearLayout.class);
    setDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cache, "field 'mSetCache' and method 'onViewClicked'");
    target.mSetCache = Utils.castView(view, R.id.set_cache, "field 'mSetCache'", LinearLayout.class);
    setCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cache-size label is display only, so it is bound by type and gets no listener.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.set_cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_about, "field 'mSetAbout' and method 'onViewClicked'");
    target.mSetAbout = Utils.castView(view, R.id.set_about, "field 'mSetAbout'", LinearLayout.class);
    setAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit, "field 'mSetExit' and method 'onViewClicked'");
    target.mSetExit = Utils.castView(view, R.id.set_exit, "field 'mSetExit'", LinearLayout.class);
    setExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The privacy row has no activity field; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.set_privacy, "method 'onViewClicked'");
    setPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the privacy row, the user-agreement row is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.set_user, "method 'onViewClicked'");
    setUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Once target has been nulled, a second unbind throws rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight row fields and the label are nulled; the privacy and user rows have no field
    // to clear.
    target.mSetAccount = null;
    target.mSetVerify = null;
    target.mSetVip = null;
    target.mSetDownload = null;
    target.mSetCache = null;
    target.mCacheSize = null;
    target.mSetAbout = null;
    target.mSetExit = null;

    // Each listener holds the activity through the captured target, so removing it lets the
    // activity be released even if a view outlives it.
    setAccountView.setOnClickListener(null);
    setAccountView = null;
    setVerifyView.setOnClickListener(null);
    setVerifyView = null;
    setVipView.setOnClickListener(null);
    setVipView = null;
    setDownloadView.setOnClickListener(null);
    setDownloadView = null;
    setCacheView.setOnClickListener(null);
    setCacheView = null;
    setAboutView.setOnClickListener(null);
    setAboutView = null;
    setExitView.setOnClickListener(null);
    setExitView = null;
    setPrivacyView.setOnClickListener(null);
    setPrivacyView = null;
    setUserView.setOnClickListener(null);
    setUserView = null;
  }
}
