/*
 * Binds a follower row holder: the constructor looks up its avatar image and its name, description
 * and follow-tag text views by id and assigns them to the holder, and unbind clears all four, so
 * the holder keeps no views afterwards.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
  private FollowAdapter.FollowHolder target;

  @UiThread
  public FollowAdapter$FollowHolder_ViewBinding(FollowAdapter.FollowHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAdapter.FollowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDes = null;
    target.mTag = null;
  }
}
