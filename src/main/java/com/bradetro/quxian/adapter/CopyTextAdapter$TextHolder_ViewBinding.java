/*
 * Looks up the eight views of CopyTextAdapter.TextHolder in the row view given to the constructor
 * and stores them in its fields. unbind sets all eight back to null and drops the holder
 * reference, so the row's views are no longer reachable through the holder.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class CopyTextAdapter$TextHolder_ViewBinding implements Unbinder {
  private CopyTextAdapter.TextHolder target;

  @UiThread
  public CopyTextAdapter$TextHolder_ViewBinding(CopyTextAdapter.TextHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    // mDoc and mDocCon are checked as ImageViews and the other six as TextViews. A missing ID or a
    // wrong widget type throws an exception that names the quoted field.
    target.mDoc = Utils.findRequiredViewAsType(source, R.id.doc, "field 'mDoc'", ImageView.class);
    target.mDocTitle = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'mDocTitle'", TextView.class);
    target.mDocCon = Utils.findRequiredViewAsType(source, R.id.doc_con, "field 'mDocCon'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyTextAdapter.TextHolder target = this.target;
    // The local copy keeps the holder reachable so its fields can still be nulled after the shared
    // reference is cleared. A repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mDoc = null;
    target.mDocTitle = null;
    target.mDocCon = null;
    target.mIcon = null;
    target.mName = null;
    target.mPrice = null;
  }
}
