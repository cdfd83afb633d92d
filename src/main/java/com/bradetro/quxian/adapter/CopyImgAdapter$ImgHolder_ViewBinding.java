/*
 * Fills the six view fields of CopyImgAdapter.ImgHolder from the row view given to the
 * constructor. unbind sets all six back to null and forgets the holder, and calling it a second
 * time throws because the holder reference is already cleared.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class CopyImgAdapter$ImgHolder_ViewBinding implements Unbinder {
  private CopyImgAdapter.ImgHolder target;

  @UiThread
  public CopyImgAdapter$ImgHolder_ViewBinding(CopyImgAdapter.ImgHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    // mLine is a plain View, so it is looked up without a type check. The other five are checked
    // against their declared widget class and throw if the layout holds a different type.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CopyImgAdapter.ImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLine = null;
    target.mIcon = null;
    target.mName = null;
    target.mTitle = null;
    target.mPrice = null;
  }
}
