/*
 * Shows an HTML string handed in as the screen's data inside a WebView with JavaScript on, scaled
 * to fit the screen width. The WebView is torn down in onDestroy.
 */
package com.bradetro.quxian.test;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;

/**
 * Shows the news html that TestDetailActivity fetched, handed in "data".
 */
public class TestContentActivity extends BaseActivity<String> {

    WebView mWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("新闻内容");
        mWeb = findViewById(R.id.web);
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // With no data the WebView is left empty rather than loading anything.
        if (mData != null) {
            // The about:blank base means relative links and images in the HTML have no real
            // address to resolve against.
            mWeb.loadDataWithBaseURL("about:blank", mData, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; the null check covers a screen closed before initData
        // found the view.
        if (mWeb != null) {
            mWeb.destroy();
        }
        super.onDestroy();
    }
}
