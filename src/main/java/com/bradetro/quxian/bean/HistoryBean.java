/*
 * A Serializable group of articles under one date, used by the reading history and the blogger
 * page.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按日期分组的文章（阅读足迹、博主主页），date 显示为分组标题
 */
public class HistoryBean implements Serializable {
    private String date;
    private List<NewsBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
