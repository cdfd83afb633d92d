/*
 * Shows a broadcast TV item's link page in a WebView. initData sets the top title, configures the
 * WebView and then loads the item's link URL. The settings and clients are applied before loadUrl,
 * so JavaScript, plugins and progress tracking are already active for the first page.
 */
package com.bradetro.quxian.activity;

import android.os.Build;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

public class TvDetailActivity extends BaseActivity<TVBean> {
    ViewGroup container;
    WebView mWeb;
    ImageView mMenu;
    View mLine;
    ProgressBar pro;
    private PopupMenu mPopupMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("广播电视");
        initWebView();
        mWeb.loadUrl(mData.getLinkUrl());
    }


    private void initWebView() {
        WebSettings settings = mWeb.getSettings();
        //是否允许JS
        settings.setJavaScriptEnabled(true);
        //JS是否可以自动弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //播放网络视频时需要设置为ON
        settings.setPluginState(WebSettings.PluginState.ON);
        //允许访问文件
        settings.setAllowFileAccess(true);
        // Used together, these let the page lay out at its own viewport width and then zoom out to
        // fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // Both clients share the progress bar pro, and the chrome client also receives the
        // activity and the container view.
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity, container, pro));
        mWeb.setWebViewClient(new NormalWebClient(pro));
    }
}
