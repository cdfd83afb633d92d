/*
 * A Serializable result for a blogger's page. It holds the blogger, the current user's follow
 * state toward them, and their articles grouped by date in HistoryBean lists.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 博主主页：博主信息、当前用户对他的关注状态，以及按日期分组的文章
 */
public class FollowResultBean implements Serializable {
    private Follower user;
    /**
     * This state belongs to the result as a whole, while user carries its own attentionState field
     * as well.
     */
    private int attentionState;//1已关注
    private List<HistoryBean> dateList;

    public Follower getUser() {
        return user;
    }

    public void setUser(Follower user) {
        this.user = user;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public List<HistoryBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<HistoryBean> dateList) {
        this.dateList = dateList;
    }
}
