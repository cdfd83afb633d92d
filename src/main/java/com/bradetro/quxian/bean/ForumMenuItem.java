/*
 * A Serializable forum column with its ID, title, icon and post count.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 论坛版块
 */
public class ForumMenuItem implements Serializable {
    /**
     * DraftBean.equals compares a draft's column by this ID alone.
     */
    private int lyId;//版块ID
    private String title;
    private String showicon;//图标
    private int num;//发帖数

    public int getLyId() {
        return lyId;
    }

    public void setLyId(int lyId) {
        this.lyId = lyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowicon() {
        return showicon;
    }

    public void setShowicon(String showicon) {
        this.showicon = showicon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
