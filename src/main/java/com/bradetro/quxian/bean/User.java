/*
 * Carries the logged-in user's profile, counters and binding states. appuserId, alias, isVip and
 * isTalent have only getters, so once filled from JSON they cannot change through this class. The
 * profile fields and the counters have setters so they can be updated in place.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 当前登录用户，登录接口返回，以 json 存在 SP 的 user_json 中
 */
public class User implements Serializable {
    private int appuserId;//用户ID
    private String nickName;//昵称
    private String headIcon;//头像
    private String mood;//个性签名
    private String phone;//绑定手机，未绑定为空
    /**
     * A status text rather than an account. Telling bound from unbound means comparing it with the
     * exact string.
     */
    private String QQ;//QQ绑定状态："已绑定"或其他
    private String weixin;//微信绑定状态："已绑定"或其他
    private String alias;//推送别名
    /**
     * A long, while the other counters (level, fsNum) are int.
     */
    private long score;//金币
    private int level;//等级
    private int fsNum;//粉丝数
    /**
     * Only 1 means member. Any other value, including the unset default 0, means not a member.
     */
    private int isVip;//1是会员
    private int isTalent;//0未认证

    public int getAppuserId() {
        return appuserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAlias() {
        return alias;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFsNum() {
        return fsNum;
    }

    public void setFsNum(int fsNum) {
        this.fsNum = fsNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsTalent() {
        return isTalent;
    }
}
