/*
 * A Serializable course category with an ID and the name used as its tab label.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 课程分类（分页标签）
 */
public class LessonType implements Serializable {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
