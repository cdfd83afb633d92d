/*
 * Holds one membership package: an id, a name and a price in yuan, plus a selected flag kept on
 * the client for the picker.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class VipPackageBean implements Serializable {
    private int priceId;
    private String description;//套餐名称
    private double price;//元
    /**
     * Defaults to false. Nothing here clears the other packages, so whoever calls setSelect must
     * keep the choice single.
     */
    private boolean select;//本地选中状态

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
