/*
 * A Serializable wrapper holding the gift list returned by the server.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物列表接口的返回
 */
public class GiftResultBean implements Serializable {
    private List<GiftBean> list;

    public List<GiftBean> getList() {
        return list;
    }

    public void setList(List<GiftBean> list) {
        this.list = list;
    }
}
