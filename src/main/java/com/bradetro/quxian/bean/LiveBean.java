/*
 * A Serializable live stream. The server fields cover addresses, viewer count, status and gift
 * support. type is set locally so a single list can mix streams with header rows.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 直播
 */
public class LiveBean implements Serializable {
    private int liveId;
    private String title;
    private String snapshotUrl;//封面
    private String videoUrl;//播放地址
    private String linkUrl;//简介网页
    private String contentUrl;//详情网页
    private String shareUrl;
    private int readNum;//观看人数
    /**
     * An int defaults to 0, so a bean whose status is never set reads as not started; for example,
     * 2 means ended.
     */
    private int status;//0未开始 1直播中 其他已结束
    /**
     * Any value other than 1 means no tipping.
     */
    private int isGift;//1可打赏
    /**
     * An int defaults to 0, so a bean whose type is never set is shown as a stream row.
     */
    private int type;//列表显示类型，本地设置：0直播 1标题 10栏目简介

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
