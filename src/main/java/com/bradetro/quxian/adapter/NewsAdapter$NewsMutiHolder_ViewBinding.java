/*
 * Binds the multi-image news row's holder: the constructor pulls the title, image grid,
 * description, author, ad label and delete control out of the row view, and unbind releases the
 * same six fields.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.ColumnView;

public class NewsAdapter$NewsMutiHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsMutiHolder target;

  public NewsAdapter$NewsMutiHolder_ViewBinding(NewsAdapter.NewsMutiHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The head row's binding also looks up this col id as a ColumnView, so each layout that uses
    // the id must give it that type, or this lookup throws.
    target.col = Utils.findRequiredViewAsType(source, R.id.col, "field 'col'", ColumnView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad, "field 'adView'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsMutiHolder target = this.target;
    // Repeated unbind is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.col = null;
    target.mDes = null;
    target.author = null;
    target.adView = null;
    target.delete = null;
  }
}
