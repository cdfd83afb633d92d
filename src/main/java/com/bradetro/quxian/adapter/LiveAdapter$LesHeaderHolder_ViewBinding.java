/*
 * Binds the section header views for LiveAdapter. The constructor looks up the name text view and
 * the TextImageView "more" view and stores them in the holder. unbind nulls both. ButterKnife's
 * required lookup throws if an id is absent or its view has another type.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;

public class LiveAdapter$LesHeaderHolder_ViewBinding implements Unbinder {
  private LiveAdapter.LesHeaderHolder target;

  public LiveAdapter$LesHeaderHolder_ViewBinding(LiveAdapter.LesHeaderHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextImageView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.LesHeaderHolder target = this.target;
    // After one unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mMore = null;
  }
}
