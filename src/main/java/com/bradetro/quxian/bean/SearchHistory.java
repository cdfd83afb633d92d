/*
 * Holds one past search by its search word, which is null until set.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 一条搜索历史，title 为搜索词
 */
public class SearchHistory implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
