/*
 * Connects the name TextView and the more TextImageView of LessonAdapter.LesHeaderHolder to views
 * found in the item view, and releases them in unbind.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;

public class LessonAdapter$LesHeaderHolder_ViewBinding implements Unbinder {
  private LessonAdapter.LesHeaderHolder target;

  @UiThread
  public LessonAdapter$LesHeaderHolder_ViewBinding(LessonAdapter.LesHeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view with that id is absent or has another type, so the layout
    // must contain both views.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.LesHeaderHolder target = this.target;
    // Only the first unbind succeeds. It clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mMore = null;
  }
}
