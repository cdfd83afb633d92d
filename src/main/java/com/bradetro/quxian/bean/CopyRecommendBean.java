/*
 * Serializable holder of one string field, read and written only through its plain getter and
 * setter.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 版权推荐广告，picsrc 为 AdActivity 打开的网页地址
 */
public class CopyRecommendBean implements Serializable {
    private String picsrc;

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }
}
