/*
 * Has no visible or hidden flag, so which group a NewsType is comes only from its position in the
 * sort answer.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目排序接口返回两组：第0组为显示的栏目，第1组为隐藏的栏目
 */
public class NewsType implements Serializable {
    private List<NewsTypeBean> list;

    public List<NewsTypeBean> getList() {
        return list;
    }

    public void setList(List<NewsTypeBean> list) {
        this.list = list;
    }
}
