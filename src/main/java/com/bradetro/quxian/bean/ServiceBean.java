/*
 * Extends MediaBean with an icon address and a service page address. One object can show a service
 * entry and still be passed wherever a MediaBean is expected.
 */
package com.bradetro.quxian.bean;

/**
 * 便民服务入口；我的页面的文库格子也用它，点开即作为 MediaBean 交给 TextDetailActivity
 */
public class ServiceBean extends MediaBean {
    private String showicon;//图标
    private String outLink;//服务网页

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
