/*
 * Describes one news channel: a numeric id, a type code, a title, a description and an icon
 * string, with plain accessors and Java serialization support.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

public class NewsTypeBean implements Serializable{
    /**
     * NewsTypeBean does not override equals, so two instances with the same channelId still
     * compare unequal.
     */
    private int channelId;
    private int channelType;//0视频选代表专题但是规则未视频
    private String title;

    private String description;
    /**
     * Stored exactly as received; nothing here loads it or checks it as an icon reference.
     */
    private String showicon;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowicon() {
        return showicon;
    }

    public void setShowicon(String showicon) {
        this.showicon = showicon;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getTitle() {
        return title;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
