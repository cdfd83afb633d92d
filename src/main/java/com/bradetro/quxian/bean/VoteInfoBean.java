/*
 * Holds a vote's details for one content item: the totalNum, bmNum and fwNum counts, the rule
 * text, voteState, the haibao string, contentId and a list of VoteItembean options. All accessors
 * store and return values as given. No total is derived, and the counts are not checked against
 * each other.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

public class VoteInfoBean implements Serializable{
    private int totalNum;
    private int bmNum;
    private int fwNum;
    private String rule;
    private int voteState;
    private String haibao;
    private int contentId;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getBmNum() {
        return bmNum;
    }

    public void setBmNum(int bmNum) {
        this.bmNum = bmNum;
    }

    public int getVoteState() {
        return voteState;
    }

    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getFwNum() {
        return fwNum;
    }

    public void setFwNum(int fwNum) {
        this.fwNum = fwNum;
    }

    public String getHaibao() {
        return haibao;
    }

    public void setHaibao(String haibao) {
        this.haibao = haibao;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * Declared after the accessors but still an ordinary field. It is null until setOptionList is
     * called, and the setter keeps the caller's list without copying it.
     */
    private List<VoteItembean> optionList;

    public List<VoteItembean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<VoteItembean> optionList) {
        this.optionList = optionList;
    }
}
