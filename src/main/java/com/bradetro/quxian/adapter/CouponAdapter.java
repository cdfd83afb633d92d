/*
 * Shows the user's coupons in a single row type. Each row shows the amount, the least spend the
 * coupon needs and whether it can be used. Only state 0 counts as usable.
 */
package com.bradetro.quxian.adapter;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Coupon;

import java.util.List;

/**
 * The user's coupons: amount, the least price it applies to, and whether it can still be used
 * (state 0).
 */
public class CouponAdapter extends BaseRecAdapter<Coupon> {

    public CouponAdapter(List<Coupon> mData, AdapterListener<Coupon> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<Coupon> onCreatViewHolder(View rootView, int type) {
        return new CouponHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, Coupon coupon) {
        // Every coupon uses view type 0, so all rows share one layout and one holder.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.coupon_item;
    }

    class CouponHolder extends BaseHolder<Coupon> {
        TextView mPrice;
        TextView mDes;
        TextView mTag;

        public CouponHolder(View itemView) {
            super(itemView);
            mPrice = itemView.findViewById(R.id.price);
            mDes = itemView.findViewById(R.id.des);
            mTag = itemView.findViewById(R.id.tag);
        }

        @Override
        protected void onBind(int position, Coupon data) {
            // The amount follows the currency sign as given, e.g. 5 gives "￥5".
            mPrice.setText(String.format("￥%s", data.getCoupon()));
            // The least spend goes into the sentence, e.g. 50 gives "满50元可用".
            mDes.setText(String.format("满%s元可用", data.getUseCondition()));
            //0可使用
            if (data.getState() == 0) {
                mTag.setText("可使用");
            } else {
                mTag.setText("不可用");
            }
        }
    }
}
