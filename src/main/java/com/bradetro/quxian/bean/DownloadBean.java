/*
 * A Serializable pair of what to download, as a MediaBean, and the folder chosen to save it in.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 一次下载：要下载的文件和用户选的保存目录，交给 DownloadActivity
 */
public class DownloadBean implements Serializable {
    private MediaBean data;
    private String path;//保存目录

    public MediaBean getData() {
        return data;
    }

    public void setData(MediaBean data) {
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
