/*
 * Binds an image item holder to its row view: the constructor looks up the selection and icon
 * image views by id and stores them in the holder, and unbind clears them.
 */
package com.bradetro.quxian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class FileAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FileAdapter.ItemHolder target;

  @UiThread
  public FileAdapter$ItemHolder_ViewBinding(FileAdapter.ItemHolder target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.file_select, "field 'radio'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAdapter.ItemHolder target = this.target;
    // A second unbind finds target null and throws, because the field is cleared before the
    // holder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.mIcon = null;
  }
}
