/*
 * Holds one line of a points record: a date string, score, flag, description and sign state, with
 * plain accessors and no validation. Unlike the other beans here, it is not Serializable.
 */
package com.bradetro.quxian.bean;

public class ScoreHistory {
    /**
     * Kept as text; nothing here parses it or sorts by it.
     */
    private String date;
    private int score;
    private int flag;
    private String desc;
    private int signState;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getDate() {
        return date;
    }

    public int getSignState() {
        return signState;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getScore() {
        return score;
    }

    public int getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
