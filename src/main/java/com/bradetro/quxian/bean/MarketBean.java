/*
 * A Serializable market-info result: the channel's description as a NewsTypeBean plus its article
 * list.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 市场信息：栏目介绍和文章列表
 */
public class MarketBean implements Serializable {
    private NewsTypeBean channel;
    private List<NewsBean> list;

    public NewsTypeBean getChannel() {
        return channel;
    }

    public void setChannel(NewsTypeBean channel) {
        this.channel = channel;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
