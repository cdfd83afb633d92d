/*
 * Attaches LessonInfoFragment's WebView field to the view with id web in the inflated layout and
 * nulls it on unbind. A missing or wrongly typed view throws at bind time, and unbinding twice
 * throws IllegalStateException.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LessonInfoFragment_ViewBinding implements Unbinder {
  private LessonInfoFragment target;

  @UiThread
  public LessonInfoFragment_ViewBinding(LessonInfoFragment target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    LessonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
