/*
 * Carries a search request between search pages.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 搜索请求（本地生成，在搜索页之间传递）：name 为页面标题，type 为搜索种类
 * （1新闻/论坛 2文库，作为 flag 发给后台），content 为搜索词。
 */
public class SearchType implements Serializable {
    private String name;
    private int type;
    private String content;

    /**
     * The search word is not a constructor argument and stays null until setContent is called.
     * Name and type cannot change after construction.
     */
    public SearchType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
