/*
 * Links the order confirmation screen's views to the activity's fields by id. Taps on the buy and
 * coupon views go to the activity's onViewClicked, which receives the tapped view and switches on
 * its id. Both listeners are debouncing, so taps in quick succession are collapsed before they
 * reach the handler. unbind clears the fields, detaches both listeners and may run only once.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class OrderGenerateActivity_ViewBinding implements Unbinder {
    private OrderGenerateActivity target;

    /**
     * The buy and coupon views are kept apart from the typed fields so that unbind can remove
     * their listeners.
     */
    private View viewBuy;
    private View viewCoupon;

    public OrderGenerateActivity_ViewBinding(OrderGenerateActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public OrderGenerateActivity_ViewBinding(final OrderGenerateActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        // The view is found first and cast afterwards, because the same view is needed both as a
        // TextView field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
        target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view; onViewClicked uses its id to choose between buying and
                // opening the coupon screen.
                target.onViewClicked(p0);
            }
        });
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        // The coupon view is also the discount label that freshPrice writes into.
        view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onViewClicked'");
        target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", TextView.class);
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Routes to the same handler as the buy view; the view's id tells the two apart.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderGenerateActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLeft = null;
        target.mTitleName = null;
        target.mTitle = null;
        target.mIcon = null;
        target.mName = null;
        target.mInfo = null;
        target.mBuy = null;
        target.mPrice = null;
        target.mCoupon = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
    }
}
