/*
 * A Serializable holder for one of the user's coupons. It has only getters and setters; the
 * amount, condition and state are read by the coupon and order screens.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 用户的优惠券，选中后经 intent 回传给下单页
 */
public class Coupon implements Serializable {
    private int couponId;
    /**
     * A double in yuan; for example, 5.0 takes 5 yuan off the order.
     */
    private double coupon;//抵扣金额（元）
    private String useCondition;//满多少元可用
    /**
     * An int defaults to 0, so a coupon whose state is never set counts as usable.
     */
    private int state;//0可用，其他不可用

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
