/*
 * Binds TestSettingActivity's rec field from a root view and nulls it on unbind. The one-argument
 * constructor searches the activity's decor view, and a second unbind throws.
 */
package com.bradetro.quxian.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class TestSettingActivity_ViewBinding implements Unbinder {
  private TestSettingActivity target;

  public TestSettingActivity_ViewBinding(TestSettingActivity target) {
    // Uses the window's decor view as the root to search for the id.
    this(target, target.getWindow().getDecorView());
  }

  public TestSettingActivity_ViewBinding(TestSettingActivity target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    TestSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
  }
}
