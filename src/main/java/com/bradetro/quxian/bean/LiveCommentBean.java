/*
 * A Serializable live chat record that can be either a comment or a gift. equals and hashCode are
 * overridden so records fetched again by polling can be matched with contains. Sender and gift
 * details sit in two nested holders.
 */
package com.bradetro.quxian.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 直播聊天记录：普通评论或送礼
 */
public class LiveCommentBean implements Serializable {
    private int actId;//记录类型，列表显示类型：2评论 6送礼
    private String content;
    private String datetime;
    private AppuserEntity appuser;//发送人
    private GiftEntity gift;//送礼记录的礼物

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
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

    public AppuserEntity getAppuser() {
        return appuser;
    }

    public void setAppuser(AppuserEntity appuser) {
        this.appuser = appuser;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    /**
     * 轮询时用 contains 去重：类型、内容、时间和发送人昵称都相同即同一条
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        LiveCommentBean that = (LiveCommentBean) o;
        // headIcon and gift are not compared. Two gift records with the same type, content, time
        // and sender name match even when the gifts differ. A missing appuser counts as a null
        // nickname, so two records without a sender can also match.
        return actId == that.actId
                && TextUtils.equals(content, that.content)
                && TextUtils.equals(datetime, that.datetime)
                && TextUtils.equals(appuser == null ? null : appuser.nickname,
                that.appuser == null ? null : that.appuser.nickname);
    }

    @Override
    public int hashCode() {
        // The nickname is left out of the hash. That stays consistent with equals, because equal
        // records share actId, content and datetime.
        int result = actId;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (datetime != null ? datetime.hashCode() : 0);
        return result;
    }

    /**
     * The sender's name and avatar. Only nickname takes part in equals.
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

    /**
     * The gift attached to a gift record; it is not compared in equals.
     */
    public static class GiftEntity implements Serializable {
        private String title;
        private String picsrc;
        /**
         * An int count, so a record of three of one gift carries 3.
         */
        private int count;//数量

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicsrc() {
            return picsrc;
        }

        public void setPicsrc(String picsrc) {
            this.picsrc = picsrc;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
