/*
 * Holds one purchase order: its type, creation and payment times, order number, coupon, payment
 * state, cancel time, total and a goods payload. The payload is kept untyped. It is only turned
 * into a concrete bean when getGoodsInfo is called, which picks the bean class from orderType.
 */
package com.bradetro.quxian.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class Order implements Serializable {
    private int orderType;//订单类型0专题包1媒体包
    private String datetime;//下单时间
    private String orderNumber;//订单号
    private String coupon;
    private int orderFlag;//0、待支付1、支付成功，2、支付失败
    private String cancleTime;
    /**
     * Untyped so that one field can carry either kind of package. When Gson fills an Object field,
     * it produces generic maps and lists rather than a bean.
     */
    private Object goodsInfo;
    private String payTime;//支付时间
    private float moneySum;//总计


    public Object getGoodsInfo() {
        // Converts the payload by round-tripping it through JSON: orderType 0 gives a
        // VipPackageBean and 1 gives a MediaBean. Each call builds a fresh object, so edits to the
        // returned bean are not stored back into goodsInfo. A null payload comes back as null.
        Gson gson = new Gson();
        String json = gson.toJson(goodsInfo);
        if (this.orderType == 0) {

            return gson.fromJson(json, VipPackageBean.class);
        } else if (orderType == 1) {
            return gson.fromJson(json, MediaBean.class);
        } else {

            return goodsInfo;
        }
    }

    public void setGoodsInfo(Object goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public String getCancleTime() {
        return cancleTime;
    }

    public float getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(float moneySum) {
        this.moneySum = moneySum;
    }
}
