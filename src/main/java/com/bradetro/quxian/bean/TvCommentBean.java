/*
 * Holds one program comment and its commenter. Equality is defined so that two separately parsed
 * copies of the same comment match.
 */
package com.bradetro.quxian.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 电视/广播节目的评论
 */
public class TvCommentBean implements Serializable {
    private String content;
    private String datetime;
    private AppuserEntity appuser;//评论人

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

    public AppuserEntity getAppuser() {
        return appuser;
    }

    public void setAppuser(AppuserEntity appuser) {
        this.appuser = appuser;
    }

    /**
     * 加载时用 contains 去重：内容、时间和评论人昵称都相同即同一条
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check means an instance of a subclass never equals a TvCommentBean.
        if (o == null || getClass() != o.getClass())
            return false;
        TvCommentBean that = (TvCommentBean) o;
        // TextUtils.equals treats two nulls as equal. A null appuser is mapped to a null nickname
        // instead of being dereferenced, so two comments without a commenter can still match.
        return TextUtils.equals(content, that.content)
                && TextUtils.equals(datetime, that.datetime)
                && TextUtils.equals(appuser == null ? null : appuser.nickname,
                that.appuser == null ? null : that.appuser.nickname);
    }

    @Override
    public int hashCode() {
        // The hash uses only content and time, a subset of what equals compares, so equal comments
        // always hash alike. Two comments that differ only by nickname get the same hash, yet they
        // are not equal.
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + (datetime != null ? datetime.hashCode() : 0);
        return result;
    }

    /**
     * Holds the commenter's nickname and avatar; only the nickname takes part in equality.
     */
    public static class AppuserEntity implements Serializable {
        private String nickname;
        private String headIcon;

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
    }
}
