/*
 * Holds the current user's state for one file as two int flags. A flag left unset stays 0, which
 * reads as not collected and not viewable.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 当前用户对一个文件的状态
 */
public class MediaState implements Serializable {
    private int collectState;//1已收藏
    private int scanState;//1可查看（已购买或免费），可下载

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }
}
