/*
 * Describes one coupon that can be redeemed for points: its cost in score, a usage condition text,
 * its id, a type code and the coupon value.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

public class ScoreBean implements Serializable{
    private int score;
    private String useCondition;
    private int couponId;
    private int type;//1固定抵扣金额 2折扣
    /**
     * Kept as a double whose meaning follows type. Nothing here applies it to a price.
     */
    private double coupon;

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getType() {
        return type;
    }
}
