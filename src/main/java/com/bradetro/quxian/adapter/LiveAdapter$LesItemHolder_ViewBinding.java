/*
 * Binds the five views of a live item row into LiveAdapter.LesItemHolder when the holder is built.
 * unbind releases them. Each lookup is required, so a layout lacking any of these ids fails during
 * construction, before onBind runs.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LiveAdapter$LesItemHolder_ViewBinding implements Unbinder {
  private LiveAdapter.LesItemHolder target;

  public LiveAdapter$LesItemHolder_ViewBinding(LiveAdapter.LesItemHolder target, View source) {
    this.target = target;

    target.mBg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    // liveState is taken as a plain View with no type check, because the holder only needs a View
    // here.
    target.liveState = Utils.findRequiredView(source, R.id.live_state, "field 'liveState'");
    target.liveStateDes = Utils.findRequiredViewAsType(source, R.id.live_state_des, "field 'liveStateDes'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.LesItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    target.mBg = null;
    target.mTitle = null;
    target.mTag = null;
    target.liveState = null;
    target.liveStateDes = null;
  }
}
