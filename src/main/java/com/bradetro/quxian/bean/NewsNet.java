/*
 * Holds one column's news as two lists, the carousel items and the regular list.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目新闻：顶部轮播和列表
 */
public class NewsNet implements Serializable {
    /**
     * Null until set; no empty list is created here, so check before iterating.
     */
    private List<NewsBean> top;//轮播
    private List<NewsBean> list;

    public List<NewsBean> getTop() {
        return top;
    }

    public void setTop(List<NewsBean> top) {
        this.top = top;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
