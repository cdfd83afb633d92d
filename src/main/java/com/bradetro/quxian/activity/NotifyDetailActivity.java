/*
 * Displays one notification's page in a web view. initData sets the title, configures the web view
 * and then loads the link taken from the notification bean passed in as this screen's data.
 * JavaScript is enabled and an object is exposed to page scripts. The chrome and page clients are
 * given the progress bar so they can update it while the page loads.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.PopupMenu;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.manager.JsMethodManager;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

public class NotifyDetailActivity extends BaseActivity<NotifyBean> {

    ViewGroup container;
    WebView mWeb;
    ImageView mMenu;
    ProgressBar mLine;
    private WebSettings mSettings;
    private PopupMenu mPopupMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serivce_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("通知");
        initWebView();
        // initWebView must run first, so the settings, clients and script bridge are in place
        // before the first load starts.
        mWeb.loadUrl(mData.getLink());
    }

    private void initWebView() {
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setPluginState(WebSettings.PluginState.ON);
        mSettings.setAllowFileAccess(false);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The later call wins, so the cache mode in effect is LOAD_DEFAULT.
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);

        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        // The container and progress bar passed here are the views bound by id, so both must exist
        // in this layout.
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity, container, mLine));
        mWeb.setWebViewClient(new NormalWebClient(mLine));
        // Page scripts reach the JsMethodManager instance through the global name javaManger.
        mWeb.addJavascriptInterface(new JsMethodManager(), "javaManger");
    }

}
