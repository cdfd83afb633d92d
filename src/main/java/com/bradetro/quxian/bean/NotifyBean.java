/*
 * Holds one notice: a title to show and a detail page address. Both are null until set.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 通知公告
 */
public class NotifyBean implements Serializable {
    private String title;
    private String link;//详情网页

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
