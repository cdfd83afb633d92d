/*
 * Holds one price option as an amount in yuan, kept as a double with no rounding.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 价格选项
 */
public class PriceBean implements Serializable {
    private double price;//元

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
