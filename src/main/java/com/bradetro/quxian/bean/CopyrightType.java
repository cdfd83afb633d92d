/*
 * Serializable holder of a single name string with a plain getter and setter, so it can travel
 * between screens.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 版权分类，name 为分页标题
 */
public class CopyrightType implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
