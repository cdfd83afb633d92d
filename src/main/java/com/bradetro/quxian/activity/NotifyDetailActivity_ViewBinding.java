/*
 * Finds the detail screen's container, web view, menu icon and progress bar by id under a root
 * view, stores them in the activity's fields and clears them in unbind. The activity hands the
 * container and progress bar to its web clients. If any of these ids is missing from the layout,
 * construction fails.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", ImageView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotifyDetailActivity target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mWeb = null;
    target.mMenu = null;
    target.mLine = null;
  }
}
