/*
 * Serializable base for list rows, where subclasses may set the protected type field directly
 * while extraData is reached only through its accessors.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 列表条目的公共父类：type 为列表的显示类型，extraData 为界面附带的数据
 * （如排名、专题头、历史日期），不来自后台。
 */
public class TypeData implements Serializable {
    protected int type;
    private Object extraData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
