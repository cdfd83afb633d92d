/*
 * Feeds the search page with the user's past search terms and a hot list. The caller sets the hot
 * list's element type, so one class serves both news and library searches.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索页数据：用户的搜索历史和热门搜索（新闻为 NewsBean，文库为 MediaBean）
 */
public class SearchBean<T> implements Serializable {
    private List<SearchHistory> history;
    private List<T> hot;

    public List<SearchHistory> getHistory() {
        return history;
    }

    public void setHistory(List<SearchHistory> history) {
        this.history = history;
    }

    public List<T> getHot() {
        return hot;
    }

    public void setHot(List<T> hot) {
        this.hot = hot;
    }
}
