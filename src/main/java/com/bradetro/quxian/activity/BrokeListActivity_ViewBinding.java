/*
 * Fills BrokeListActivity's title-bar views and its recycler field by id from a root view and
 * nulls them on unbind; a missing id or wrong type fails at bind time rather than on first use.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class BrokeListActivity_ViewBinding implements Unbinder {
  private BrokeListActivity target;

  public BrokeListActivity_ViewBinding(BrokeListActivity target) {
    // Binds against the decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BrokeListActivity_ViewBinding(BrokeListActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
  }

  @Override
  public void unbind() {
    BrokeListActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.mRec = null;
  }
}
