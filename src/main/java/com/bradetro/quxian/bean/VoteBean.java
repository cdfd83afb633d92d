/*
 * Holds the reply to a vote: a message to show and how many votes this vote added.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 投票接口的返回：{"message":"...","num":票数增量}
 */
public class VoteBean implements Serializable {
    private String message;//提示信息
    private int num;//本次增加的票数

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
