/*
 * Holds one item of the home page header menu, built locally from an icon resource ID and a name
 * that cannot change afterwards.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 首页头部菜单的一项（本地生成）
 */
public class MenuType implements Serializable {
    private int icon;//图标资源ID
    private String name;

    public MenuType(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
