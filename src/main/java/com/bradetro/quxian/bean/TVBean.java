/*
 * Holds one TV or radio channel: id, title, cover image, playback address and description. All are
 * plain properties with no checks.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 电视/广播频道
 */
public class TVBean implements Serializable {
    /**
     * Identifies the channel and stays 0 when not set.
     */
    private int tvId;
    private String title;
    private String picsrc;//封面
    /**
     * The address handed to playback; it is null until set.
     */
    private String linkUrl;//播放地址
    private String desc;//描述

    public int getTvId() {
        return tvId;
    }

    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
