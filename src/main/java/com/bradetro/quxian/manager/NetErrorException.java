package com.bradetro.quxian.manager;

/**
 * 后台已应答但请求没有成功（result 不是 200 或 HTTP 错误），message 为提示文字
 */
public class NetErrorException extends Exception {

    public NetErrorException(String message) {
        super(message);
    }
}
