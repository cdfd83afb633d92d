/*
 * A plain Serializable holder for the latest release as the server describes it. It has only
 * getter and setter pairs and no logic, so any version comparison happens in the caller.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class AppBean implements Serializable {
    private String apkUrl;//安装包下载地址
    private String apkVersion;//版本名，与本地 versionName 比较
    private String content;//更新说明，html

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
