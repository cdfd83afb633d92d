package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 媒体资源：文库文档、版权图片/视频/文本、课程视频
 */
public class MediaBean implements Serializable {
    private int fileId;//文件ID
    private String title;
    private String desc;//描述
    private String fileName;//文件名
    /**
     * For images this address is displayed directly; other types use the snapshot or link fields.
     */
    private String fileUrl;//文件地址（图片直接显示）
    /**
     * A long in bytes, so files above 2 GB still fit.
     */
    private long fileSize;//字节
    /**
     * Codes not listed here match none of the three kinds.
     */
    private int fileType;//1图片 3视频 4文本
    private int wenkuType;//文档类型：1word 2ppt 3txt 4pdf 5excel
    private String wenkuLink;//文档预览网页
    private String videoLink;//课程网页
    private String snapshotUrl;//封面
    private String createTime;
    private int clickNum;//浏览量
    private int buyNum;//报名（购买）人数
    /**
     * A double in yuan; for example, 9.9 means 9 yuan 9 jiao.
     */
    private double price;//价格，元
    /**
     * Any value other than 1 means the resource is paid.
     */
    private int isFree;//1免费
    /**
     * Any value other than 2 shows the member label.
     */
    private int isVip;//2不显示会员标签
    private int checkState;//审核状态：1、2审核中/未通过（不显示操作菜单），3已通过
    /**
     * width and height together give the image's aspect ratio; for example, 800 by 600 is 4:3.
     */
    private int width;//图片宽
    private int height;//图片高
    /**
     * An int defaults to 0, so a bean whose type is never set is shown as a normal row.
     */
    private int type;//列表行类型，0为普通行
    private Follower user;//上传者
    /**
     * Null when the server sends no certificate.
     */
    private Card card;//版权证书

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getWenkuType() {
        return wenkuType;
    }

    public void setWenkuType(int wenkuType) {
        this.wenkuType = wenkuType;
    }

    public String getWenkuLink() {
        return wenkuLink;
    }

    public void setWenkuLink(String wenkuLink) {
        this.wenkuLink = wenkuLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Follower getUser() {
        return user;
    }

    public void setUser(Follower user) {
        this.user = user;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * 版权证书
     */
    public static class Card implements Serializable {
        /**
         * Any value other than 1 means no certificate can be downloaded yet.
         */
        private int cardState;//1已发证，可下载
        private String cardUrl;//证书文件地址

        public int getCardState() {
            return cardState;
        }

        public void setCardState(int cardState) {
            this.cardState = cardState;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }
    }
}
