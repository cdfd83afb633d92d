/*
 * Holds the current user's flags for one article, each an int with the 0/1 meaning given beside
 * its field. NewsBean reads and writes these flags through its own delegating accessors. The class
 * is Serializable, so it can be passed through Java serialization.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

public class NewsStateBean implements Serializable {
    private int likeState;//当前用户是否点赞过文章：0 : 未点赞；1：已点赞
    private int collectState;//当前用户是否收藏此文章： 0：未收藏，1：已收藏
    private int readState; //当前用户是否已经阅读文章：0：未阅读，1已阅读
    private int commentState;//当前用户评论状态：0：未评论，1：已评论
    private int attentionState;//当前用户关注文章作者状态：0 : 未关注；1：已关注
    private int shareState;//当前用户分享状态：0 : 未分享；1：已分享

    public int getReadState() {
        return readState;
    }

    /**
     * Setters store any int without a range check, so values other than 0 and 1 pass through
     * unchanged.
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }
}
