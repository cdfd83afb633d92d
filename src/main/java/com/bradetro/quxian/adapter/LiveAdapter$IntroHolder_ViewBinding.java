/*
 * Binds the intro row views for LiveAdapter. The constructor looks up the title and icon in the
 * inflated row and stores them in the holder. unbind clears them. ButterKnife's required lookup
 * throws if an id is missing or its view has the wrong type.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LiveAdapter$IntroHolder_ViewBinding implements Unbinder {
  private LiveAdapter.IntroHolder target;

  public LiveAdapter$IntroHolder_ViewBinding(LiveAdapter.IntroHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.IntroHolder target = this.target;
    // The first unbind nulls target, so a second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
  }
}
