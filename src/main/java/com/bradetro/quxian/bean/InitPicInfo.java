/*
 * A one-field Serializable holder for the splash screen's image address.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 启动页图片
 */
public class InitPicInfo implements Serializable {
    private String picsrc;//图片地址

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }
}
