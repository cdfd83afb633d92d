/*
 * Binds a PriceRecAdapter.ItemHolder's mTitle to the title view with ButterKnife; unbind nulls it
 * and throws if called twice.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class PriceRecAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PriceRecAdapter.ItemHolder target;

  public PriceRecAdapter$ItemHolder_ViewBinding(PriceRecAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws if price_item has no title view of type TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceRecAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
