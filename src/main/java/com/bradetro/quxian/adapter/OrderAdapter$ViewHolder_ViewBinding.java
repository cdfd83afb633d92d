/*
 * Binds an OrderAdapter.ViewHolder to the views of one order row with ButterKnife. The constructor
 * looks up each view by id inside the row's source view and stores it in the matching holder
 * field. It also wires the delete and go views to the holder's onViewClicked. unbind reverses both
 * steps and may run only once per binding.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TagView;
import com.bradetro.quxian.views.TextImageView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can still detach the click listener after the holder's mDelete field
   * has been cleared.
   */
  private View mDeleteView;

  private View mGoView;

  public OrderAdapter$ViewHolder_ViewBinding(final OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has another type, so the row layout must contain every id used here.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSinglePrice = Utils.findRequiredViewAsType(source, R.id.single_price, "field 'mSinglePrice'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextImageView.class);
    // The delete view is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and remembered in mDeleteView for unbind.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
    mDeleteView = view;
    // Both click sources go through ButterKnife's debouncing listener to the same onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = Utils.castView(view, R.id.go, "field 'mGo'", TextView.class);
    mGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TagView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mDate = null;
    target.mSinglePrice = null;
    target.mLine = null;
    target.mOrderNumber = null;
    target.mTotalPrice = null;
    target.mMore = null;
    target.mDelete = null;
    target.mGo = null;
    target.mTag = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the unbound holder.
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mGoView.setOnClickListener(null);
    mGoView = null;
  }
}
