/*
 * Looks up the list view and the done button of FileSelectActivity by id and clears them again in
 * unbind. A missing view or one of the wrong type fails the constructor, and a second unbind call
 * throws.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class FileSelectActivity_ViewBinding implements Unbinder {
  private FileSelectActivity target;

  public FileSelectActivity_ViewBinding(FileSelectActivity target) {
    // Takes the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public FileSelectActivity_ViewBinding(FileSelectActivity target, View source) {
    this.target = target;

    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRec = null;
    target.handle = null;
  }
}
