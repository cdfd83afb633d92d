/*
 * The Serializable row model of an article's comment list. appuserId through datetime carry the
 * comment itself. type and extra let the same list also hold rows that are not comments.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 文章评论。type 只在本地设置：0 评论，1 文章网页头（extra 为网页地址），2 评论标题栏。
 */
public class CommentBean implements Serializable {
    private int appuserId;
    private String nickname;
    private String headIcon;
    private String content;
    private String datetime;
    /**
     * An int defaults to 0, so a bean whose type is never set is treated as an ordinary comment.
     */
    private int type;
    /**
     * Declared as Object, so callers must cast it. For type 1 rows it holds the page address.
     */
    private Object extra;

    public int getAppuserId() {
        return appuserId;
    }

    public void setAppuserId(int appuserId) {
        this.appuserId = appuserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
