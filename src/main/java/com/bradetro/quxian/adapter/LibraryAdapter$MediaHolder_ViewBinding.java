/*
 * Attaches the five views of LibraryAdapter.MediaHolder, two images and three texts found by id in
 * the item view, to the holder's fields. unbind releases them.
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

public class LibraryAdapter$MediaHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.MediaHolder target;

  @UiThread
  public LibraryAdapter$MediaHolder_ViewBinding(LibraryAdapter.MediaHolder target, View source) {
    this.target = target;

    // Every id must be present in the bound layout with the stated class; otherwise the lookup
    // throws and the holder is never bound.
    target.mMediaBg = Utils.findRequiredViewAsType(source, R.id.media_bg, "field 'mMediaBg'", ImageView.class);
    target.mMediaTag = Utils.findRequiredViewAsType(source, R.id.media_tag, "field 'mMediaTag'", TextView.class);
    target.mMediaTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'mMediaTitle'", TextView.class);
    target.mMediaDes = Utils.findRequiredViewAsType(source, R.id.media_des, "field 'mMediaDes'", TextView.class);
    target.mLibKind = Utils.findRequiredViewAsType(source, R.id.lib_kind, "field 'mLibKind'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryAdapter.MediaHolder target = this.target;
    // Throws on a second call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, so the holder keeps no reference to the views after unbind.
    target.mMediaBg = null;
    target.mMediaTag = null;
    target.mMediaTitle = null;
    target.mMediaDes = null;
    target.mLibKind = null;
  }
}
