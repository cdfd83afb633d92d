/*
 * Binds a recommended-follower row holder. The constructor finds the avatar image and the name,
 * description, follow-tag and fan-count text views by id and assigns them to the holder's fields,
 * failing if an id is absent from the row or has another view type; unbind nulls all five.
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

public class FollowRecommendAdapter$FollowHolder_ViewBinding implements Unbinder {
  private FollowRecommendAdapter.FollowHolder target;

  @UiThread
  public FollowRecommendAdapter$FollowHolder_ViewBinding(FollowRecommendAdapter.FollowHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowRecommendAdapter.FollowHolder target = this.target;
    // Throws on a second call: target is cleared right after this check and before the holder's
    // fields, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDes = null;
    target.mTag = null;
    target.fans = null;
  }
}
