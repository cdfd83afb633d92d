/*
 * A Serializable forum category with a name, its columns as ForumMenuItem entries, and a local
 * selection flag.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛版块大类及其下的版块
 */
public class ForumMenuBean implements Serializable {
    private String name;
    private List<ForumMenuItem> list;
    /**
     * Defaults to false, so no category starts out selected.
     */
    private boolean select;//本地选中状态

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ForumMenuItem> getList() {
        return list;
    }

    public void setList(List<ForumMenuItem> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
