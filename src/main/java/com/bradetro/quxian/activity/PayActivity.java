package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.bean.VipPackageBean;

/**
 * Pays the Order in mData: shows its number, goods, time and total, and a pay button. Payment
 * goes through a billing service that is not part of this app; its stand-in below answers
 * unpaid for every order, so the order stays unpaid.
 */
public class PayActivity extends BaseActivity<Order> implements View.OnClickListener {

    TextView mOrderNumber;
    TextView mName;
    TextView mDate;
    TextView mTotalPrice;
    TextView mPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("订单支付");
        mOrderNumber = findViewById(R.id.order_number);
        mName = findViewById(R.id.name);
        mDate = findViewById(R.id.date);
        mTotalPrice = findViewById(R.id.total_price);
        mPay = findViewById(R.id.pay);

        mOrderNumber.setText(String.format("订单号:%s", mData.getOrderNumber()));
        // 订单类型0专题包(VipPackageBean)1媒体包(MediaBean)
        Object goods = mData.getGoodsInfo();
        if (goods instanceof VipPackageBean) {
            mName.setText(((VipPackageBean) goods).getDescription());
        } else if (goods instanceof MediaBean) {
            mName.setText(((MediaBean) goods).getTitle());
        }
        mDate.setText(mData.getDatetime());
        mTotalPrice.setText(String.format("订单总额:%s元", mData.getMoneySum()));
        mPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay) {
            if (requestPay(mData)) {
                MyApplication.show("支付成功");
                finish();
            } else {
                MyApplication.show("订单未支付");
            }
        }
    }

    /**
     * 支付服务的替身：没有可用的支付渠道，任何订单都回答未支付
     */
    private boolean requestPay(Order order) {
        return false;
    }
}
