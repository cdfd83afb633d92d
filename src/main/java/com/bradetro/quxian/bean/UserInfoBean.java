/*
 * Holds a user's profile counts (collections, fsNum, gzNum, likes, reads and sign-in days) plus a
 * registration date string. Every field has a plain getter and setter with no checks, so negative
 * or stale counts pass through as given. The class is Serializable.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable{
    private int collectNum;//收藏数
    private int fsNum;//粉丝数
    private int gzNum;//关注数
    private int likeNum;//点赞数
    private int readNum;//阅读数
    private int days;//签到天数
    /**
     * Kept as text, with no parsing or format check here.
     */
    private String regiDate;

    public String getRegiDate() {
        return regiDate;
    }

    public void setRegiDate(String regiDate) {
        this.regiDate = regiDate;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getGzNum() {
        return gzNum;
    }

    public void setGzNum(int gzNum) {
        this.gzNum = gzNum;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getFsNum() {
        return fsNum;
    }

    public void setFsNum(int fsNum) {
        this.fsNum = fsNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
