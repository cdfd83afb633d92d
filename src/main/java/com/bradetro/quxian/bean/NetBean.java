package com.bradetro.quxian.bean;

import java.io.Serializable;

/**
 * 后台所有接口的返回外壳，Gson 按 NetBean<T> 解析。
 * JSON: {"result":200,"message":"...","info":<T>}
 * result 为 200 表示成功（调用方只比较 200），message 为提示文字（失败时直接 toast），
 * info 为数据：对象、数组或空，类型由调用方的 TypeToken 决定。
 */
public class NetBean<T> implements Serializable {
    private int result;//200成功
    private String message;//提示信息
    private T info;//数据

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
