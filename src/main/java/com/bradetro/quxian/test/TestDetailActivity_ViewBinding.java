/*
 * Connects TestDetailActivity's view fields to views in the layout and sends taps on focus, info
 * and detail to its onViewClicked; unbind clears the fields and listeners again. The one-argument
 * constructor searches the activity's decor view. Required lookups fail straight away when a view
 * with the given id is missing.
 */
package com.bradetro.quxian.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class TestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; null after unbind, which makes a second unbind throw.
   */
  private TestDetailActivity target;

  /**
   * Views holding listeners, kept only so unbind can remove those listeners.
   */
  private View viewFocus;

  private View viewInfo;

  private View viewDetail;

  public TestDetailActivity_ViewBinding(TestDetailActivity target) {
    // Uses the whole window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public TestDetailActivity_ViewBinding(final TestDetailActivity target, View source) {
    this.target = target;

    View view;
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus, "field 'focus' and method 'onViewClicked'");
    target.focus = Utils.castView(view, R.id.focus, "field 'focus'", TextView.class);
    viewFocus = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", TextView.class);
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.webOri = Utils.findRequiredViewAsType(source, R.id.webOri, "field 'webOri'", WebView.class);
    // detail gets no field, only a click listener that routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.detail, "method 'onViewClicked'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.focus = null;
    target.info = null;
    target.webView = null;
    target.webOri = null;

    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
  }
}
