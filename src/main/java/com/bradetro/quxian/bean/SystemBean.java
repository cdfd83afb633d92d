/*
 * Carries an app token, time and version. Only appTime has accessors; the token and version have
 * none here.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

public class SystemBean implements Serializable{
private String appToken="";
    private long appTime;
    private String appVersion="";

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }
}
