/*
 * Shows a user's orders in a list, styling each row by the order's flag: 0 is waiting for payment,
 * 1 is completed and 2 is cancelled. onBind fills the row and picks the tag colour and button
 * labels from the flag. onViewClicked reads the same flag on the holder's current order to choose
 * between paying, cancelling, deleting and opening the VIP screen. Cancel and delete post the user
 * id and order number to the server. In the response callback they update the order or the list
 * and notify refreshWrapAdapter so the row is redrawn or removed.
 */
package com.bradetro.quxian.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.PayActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.bean.VipPackageBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.TagView;
import com.bradetro.quxian.views.TextImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderAdapter extends BaseRecAdapter<Order> {

    public OrderAdapter(List<Order> list, AdapterListener<Order> adapterListener) {
        super(list, adapterListener);
    }

    @Override
    protected BaseHolder<Order> onCreatViewHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    /**
     * The order flag is returned as the view type, but getLayoutByType and onCreatViewHolder
     * ignore it, so every flag gets order_item and a ViewHolder.
     */
    @Override
    protected int getItemViewType(int position, Order order) {
        return order.getOrderFlag();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.order_item;
    }


    /**
     * Fields are filled by OrderAdapter$ViewHolder_ViewBinding, which also makes onViewClicked the
     * click target of mDelete and mGo.
     */
    class ViewHolder extends BaseHolder<Order> {

        ImageView mIcon;
        TextView mName;
        TextView mDate;
        TextView mSinglePrice;
        View mLine;
        TextView mOrderNumber;
        TextView mTotalPrice;
        TextImageView mMore;
        TextView mDelete;
        TextView mGo;
        TagView mTag;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(int position, Order order) {
            mOrderNumber.setText(String.format("订单号:%s", order.getOrderNumber()));
            mTotalPrice.setText(String.format("订单总额:%s元", order.getMoneySum()));
            mDate.setText(order.getPayTime());
            // The flag sets the tag colour and text and both button labels; a flag outside 0 to 2
            // matches no case and leaves these views as they were last set.
            switch (order.getOrderFlag()) {
                case 0:
                    mTag.setBgColor(R.color.orange);
                    mTag.setText("待支付");
                    mDelete.setText(mContext.getString(R.string.cancel_order));
                    mGo.setText(mContext.getString(R.string.go_pay));
                    break;
                case 1:
                    mTag.setBgColor(R.color.vip_dark);
                    mTag.setText("已完成");
                    mDelete.setText(mContext.getString(R.string.delete_order));
                    mGo.setText(mContext.getString(R.string.go_check));
                    break;
                case 2:
                    mTag.setBgColor(R.color.bg_dark);
                    mTag.setText("已取消");
                    mDelete.setText(mContext.getString(R.string.delete_order));
                    mGo.setText(mContext.getString(R.string.go_check));
                    break;
            }

            mDate.setText(order.getDatetime());
            // The goods info must be a VipPackageBean; any other type throws ClassCastException
            // while binding.
            VipPackageBean packageBean = (VipPackageBean) order.getGoodsInfo();
            mName.setText(packageBean.getDescription());
            mSinglePrice.setText(String.format("￥%s", String.valueOf(packageBean.getPrice())));

        }

        /**
         * For example, on a flag 0 order, delete cancels it and go opens payment; on flags 1 and
         * 2, delete removes it and go opens the VIP screen.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.delete:
                    if (mData.getOrderFlag() == 0) {
                        cancel();
                    } else {
                        delete(mData);
                    }
                    break;
                case R.id.go:
                    if (mData.getOrderFlag() == 0) {
                        pay();
                    } else {
                        go(mData);
                    }
                    break;
            }
        }

        /**
         * Passes the whole order to PayActivity through startActivityWithData, so mContext must be
         * a BaseActivity and the Order must be Serializable, or a cast throws.
         */
        private void pay() {
            ((BaseActivity)mContext).startActivityWithData((Serializable) mData, PayActivity.class);
        }

        /**
         * The order is marked cancelled locally only after the server replies.
         */
        private void cancel() {
            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("orderNumber", mData.getOrderNumber());
            HttpUtls.getInstance(mContext).post("https://orders.example:8081/app/frontAPI/cancelOrder", map, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    // Flag 2 makes the rebind show the cancelled tag with delete and check labels,
                    // and later clicks take the delete and VIP paths.
                    mData.setOrderFlag(2);
                    refreshWrapAdapter.notifyItemChanged(getAdapterPosition());
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        }

        /**
         * The request uses the passed order's number, while the response removes the holder's
         * current mData from the shared list.
         */
        private void delete(final Order order) {
            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("orderNumber", order.getOrderNumber());
            HttpUtls.getInstance(mContext).post("https://orders.example:8081/app/frontAPI/deleteOrder", map, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                    mDataList.remove(mData);
                    // The position is read when the response arrives, so it reflects where the
                    // holder sits at that moment.
                    refreshWrapAdapter.notifyItemRemoved(getAdapterPosition());
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        }

        /**
         * Opens VipActivity with a plain intent; the order is not passed on.
         */
        private void go(Order order) {
            mContext.startActivity(new Intent(mContext, VipActivity.class));
        }
    }
}
