/*
 * Binds a text item holder to its row view. The constructor fills the holder's two image views and
 * two text views by id, and each lookup fails if the layout lacks that id or it has another view
 * type; unbind nulls the same four fields.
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

public class FileAdapter$TextItemHolder_ViewBinding implements Unbinder {
  private FileAdapter.TextItemHolder target;

  @UiThread
  public FileAdapter$TextItemHolder_ViewBinding(FileAdapter.TextItemHolder target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.file_select, "field 'radio'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.file_des, "field 'mDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAdapter.TextItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the null check above and throw.
    this.target = null;

    target.radio = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mDes = null;
  }
}
