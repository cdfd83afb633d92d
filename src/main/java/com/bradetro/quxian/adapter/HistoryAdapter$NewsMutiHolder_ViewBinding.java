/*
 * Binds the six views of a HistoryAdapter.NewsMutiHolder, including the ColumnView picture grid,
 * from its row view and releases them in unbind. The ids match those of the single-picture row
 * except that col takes the place of the icon.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.ColumnView;

public class HistoryAdapter$NewsMutiHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.NewsMutiHolder target;

  public HistoryAdapter$NewsMutiHolder_ViewBinding(HistoryAdapter.NewsMutiHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The col view must be a ColumnView or the lookup throws, because the holder later sets its
    // column count and adapter.
    target.col = Utils.findRequiredViewAsType(source, R.id.col, "field 'col'", ColumnView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad, "field 'adView'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    HistoryAdapter.NewsMutiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.mTitle = null;
    target.col = null;
    target.mDes = null;
    target.author = null;
    target.adView = null;
    target.delete = null;
  }
}
