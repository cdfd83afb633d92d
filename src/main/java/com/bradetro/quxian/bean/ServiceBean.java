package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 便民服务入口
 */
public class ServiceBean implements Serializable {
    private String title;
    private String showicon;//图标
    private String outLink;//服务网页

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

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }
}
