/*
 * Shows a single ad page in a WebView, using the address that getPicsrc returns on the passed
 * CopyRecommendBean, with JavaScript on and the progress bar driven by the chrome and page
 * clients.
 */
package com.bradetro.quxian.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.CopyRecommendBean;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

public class AdActivity extends BaseActivity<CopyRecommendBean> {

    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.pro)
    ProgressBar pro;


    private WebSettings mSettings;


    @Override
    protected void initData() {
        // Runs after the base class has bound the views and passed its permission check, so mWeb
        // and pro are already set.
        super.initData();

        initTop(getString(R.string.ad_detail));

        mSettings = mWeb.getSettings();

        mSettings.setJavaScriptEnabled(true);
        //设置 缓存模式
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不显示webview缩放按钮
        mSettings.setDisplayZoomControls(false);
        //支持 viewport 标签
        mSettings.setUseWideViewPort(true);
        //自适应屏幕
        mSettings.setLoadWithOverviewMode(true);

        // mData is filled only when the launching intent carried a "data" extra. Without that
        // extra, this call fails.
        mWeb.loadUrl(mData.getPicsrc());

        // Both clients receive the same progress bar, and they are attached after loadUrl has been
        // called.
        mWeb.setWebChromeClient(new NormalWebChrome(pro));
        mWeb.setWebViewClient(new NormalWebClient(pro));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }


}
