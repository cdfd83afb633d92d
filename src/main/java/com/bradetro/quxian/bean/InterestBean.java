/*
 * A Serializable service group: a name plus its ServiceBean items.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务分组：组名及其下的服务
 */
public class InterestBean implements Serializable {
    private String name;
    private List<ServiceBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ServiceBean> getItems() {
        return items;
    }

    public void setItems(List<ServiceBean> items) {
        this.items = items;
    }
}
