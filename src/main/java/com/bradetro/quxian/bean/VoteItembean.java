/*
 * Holds one vote option: its id, a number label, name, photo, current vote count and a detail page
 * address.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 投票选项
 */
public class VoteItembean implements Serializable {
    private int optionId;
    /**
     * Kept as a String, so a label such as a zero-padded number keeps its exact form.
     */
    private String bianhao;//编号
    private String name;
    private String photo;
    /**
     * The total shown for the option. VoteBean.num is the increment from one vote, e.g. 120 plus a
     * num of 1 gives 121.
     */
    private int num;//票数
    private String descUrl;//详情网页

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }
}
