/*
 * Holds one article entry for a list: ids, counters, display and jump codes, link and share URLs,
 * an author, and a NewsStateBean with the current user's flags. Flag accessors such as
 * getLikeState pass straight through to that NewsStateBean, so it must be set first. getType fills
 * the inherited list type from displayType once and then keeps it. equals treats two entries as
 * the same article when their contentId matches.
 */
package com.bradetro.quxian.bean;

public class NewsBean extends TypeData {
    private int articleType;//01文章3专题4图集5视频
    private int clickCount;//点击数，阅读数
    private int commentCount;//评论数
    private int contentId;//文章ID
    private String datetime;//创建时间
    private int displayType;//文章显示模板101图片左边204又图三小图304文章无图
    private int hateCount;//踩数
    private int likeCount;//点赞数
    private String linkUrl;
    private String ly;
    private int outType;//跳转类型 1、APP内页，2、专题页，3、APP  4、app文章详情  5、广点通
    private String picsrc;//文章图片，列如800*480.600*360
    private int positionState;//00常态，01顶，02置
    private String shareUrl;
    private String summary;//文章摘要
    private String title;//文章标题
    private int collectCount;

    /**
     * Holds the like, collect, read, comment, share and attention flags. Every flag getter and
     * setter below dereferences it without a null check, so calling one before setUserState throws
     * NullPointerException.
     */
    private NewsStateBean userState;
    private Follower author;

    private int shareCount;//分享数
    private int readId;

    public NewsStateBean getUserState() {
        return userState;
    }

    public void setUserState(NewsStateBean userState) {
        this.userState = userState;
    }

    public int getLikeState() {
        return userState.getLikeState();
    }

    /**
     * Writes into the shared NewsStateBean rather than a field here, so anything else holding the
     * same NewsStateBean sees the change.
     */
    public void setLikeState(int likeState) {
        this.userState.setLikeState(likeState);
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }


    public void setCollectState(int collectState) {
        this.userState.setCollectState(collectState) ;

    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public void setCommentState(int commentState) {
        this.userState.setCommentState(commentState) ;

    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setHateCount(int hateCount) {
        this.hateCount = hateCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
    }


    public void setReadState(int readState) {
        this.userState.setReadState(readState);
    }



    public void setShareState(int shareState) {
        this.userState.setShareState(shareState);
    }


    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectState() {
        return userState.getCollectState();
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentState() {
        return userState.getCommentState();
    }

    public int getContentId() {
        return contentId;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getHateCount() {
        return hateCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLy() {
        return ly;
    }

    public int getOutType() {
        return outType;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public int getPositionState() {
        return positionState;
    }


    public int getReadState() {
        return userState.getReadState();
    }

    public int getShareState() {
        return userState.getShareState();
    }


    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public Follower getAuthor() {
        return author;
    }

    public void setAuthor(Follower author) {
        this.author = author;
    }

    @Override
    public int getType() {
        // Zero means not yet computed. Once a non-zero value is stored it is returned as is, so a
        // later setDisplayType does not change the result.
        if (this.type == 0) {

            // Each branch, including the fallback, copies displayType, so outType never changes
            // the outcome: outType 5 with displayType 204 yields 204, the same as outType 1. If
            // displayType is 0, type stays 0 and this block runs again on the next call.
            if (this.outType == 1) {
                this.type = this.displayType;
            } else if (this.outType == 2) {
                this.type = this.displayType;
            } else if (this.outType == 3) {
                this.type = this.displayType;
            } else if (this.outType == 4) {
                this.type = this.displayType;
            } else {
                this.type = this.displayType;
            }
        }
        return this.type;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }

    public int getAttentionState() {
        return userState.getAttentionState();
    }

    public void setAttentionState(int attentionState) {
        this.userState.setAttentionState(attentionState);
    }

    @Override
    public boolean equals(Object o) {

        // The same instance is equal without any field being read.
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // NewsBean even when the contentId is the same.
        if (o == null || getClass() != o.getClass())
            return false;
        NewsBean newsBean = (NewsBean) o;

        // Only contentId decides equality, so two copies of article 42 with different counts,
        // titles or user flags compare equal.
        if (contentId != newsBean.contentId) {
            return false;
        }

        return true;
    }
}
