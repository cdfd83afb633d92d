/*
 * A Serializable course-list row that plays two roles. As a server category, tagName and list hold
 * a tag and its courses. As a local course row, data holds a single MediaBean.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表的一行。后台返回的是分类（tagName 与其下的课程 list，type 0 为标题行）；
 * 每个课程在本地包成 type 1 的一行，data 为该课程。
 */
public class LessonBean implements Serializable {
    private String tagName;
    private List<MediaBean> list;
    private int type;//0分类标题 1课程
    private MediaBean data;

    public LessonBean() {
    }

    /**
     * Only data is set and type stays 0. The caller must call setType(1) for this to be treated as
     * a course row.
     */
    public LessonBean(MediaBean data) {
        this.data = data;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<MediaBean> getList() {
        return list;
    }

    public void setList(List<MediaBean> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MediaBean getData() {
        return data;
    }

    public void setData(MediaBean data) {
        this.data = data;
    }
}
