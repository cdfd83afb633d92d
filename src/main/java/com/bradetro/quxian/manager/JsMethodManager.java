package com.bradetro.quxian.manager;

/**
 * 网页中 js 调用的 java 对象，以 "javaManger" 的名字加到 WebView 上
 */
public class JsMethodManager {
}
