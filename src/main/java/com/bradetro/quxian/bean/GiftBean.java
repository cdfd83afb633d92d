/*
 * A Serializable live-stream gift with its ID, title, picture and price in gold coins.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 直播礼物
 */
public class GiftBean implements Serializable {
    private int giftId;
    private String title;
    /**
     * Spelled piscrc, unlike picsrc in LiveCommentBean.GiftEntity; the getter and setter keep this
     * spelling.
     */
    private String piscrc;//礼物图片
    /**
     * Counted in whole coins as an int.
     */
    private int score;//价格，金币

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPiscrc() {
        return piscrc;
    }

    public void setPiscrc(String piscrc) {
        this.piscrc = piscrc;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
