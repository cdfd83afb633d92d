/*
 * Holds one entry of a picture-and-text live feed: text, a time, an image address and how the list
 * shows the row.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 图文直播的一条
 */
public class PictureLiveBean implements Serializable {
    private String content;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String datetime;
    private String picsrc;//图片
    /**
     * Chooses the list row layout and stays 0 when not set.
     */
    private int type;//列表显示类型

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
