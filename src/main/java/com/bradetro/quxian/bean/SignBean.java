/*
 * Summarizes a user's points: score, allScore, the use and get counts, and the record list of
 * ScoreHistory entries.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable{
    private int score;
    private List<ScoreHistory> record;
    private int allScore;
    private int use;
    private int get;

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Stores the given list by reference, and getRecord returns that same list, so a change made
     * through either side shows in both. The list stays null until this is called.
     */
    public void setRecord(List<ScoreHistory> record) {
        this.record = record;
    }

    public int getAllScore() {
        return allScore;
    }

    public void setAllScore(int allScore) {
        this.allScore = allScore;
    }

    public int getScore() {
        return score;
    }

    public List<ScoreHistory> getRecord() {
        return record;
    }

    public void setUse(int use) {
        this.use = use;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public int getUse() {
        return use;
    }

    public int getGet() {
        return get;
    }
}
