/*
 * Holds one action on a file detail page's menu: an icon resource ID and a label, both set in the
 * constructor and read-only afterwards.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 文件详情页操作菜单的一项（本地生成）
 */
public class MediaHandleBean implements Serializable {
    private int icon;//图标资源ID
    private String text;

    public MediaHandleBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
