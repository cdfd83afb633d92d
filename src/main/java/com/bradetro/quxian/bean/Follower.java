/*
 * A Serializable model for another user, shared by the author, blogger and follow-list screens.
 * Its getters and setters cover the ID, name, avatar, signature, follower count and the current
 * user's follow state.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 其他用户（作者、博主、关注/粉丝列表中的人）
 */
public class Follower implements Serializable {
    private int appuserId;//用户ID
    private String nickname;
    private String photo;//头像
    private String mood;//个性签名
    private int fsNum;//粉丝数
    /**
     * An int defaults to 0, so a bean whose state is never set reads as not followed.
     */
    private int attentionState;//当前用户是否关注：1已关注，其他未关注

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public int getFsNum() {
        return fsNum;
    }

    public void setFsNum(int fsNum) {
        this.fsNum = fsNum;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }
}
