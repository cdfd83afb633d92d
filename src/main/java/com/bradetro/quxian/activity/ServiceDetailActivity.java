/*
 * Shows a ServiceBean's outLink page in a WebView titled with the bean's title. JavaScript is on,
 * pages fit the screen width in a single column, and links whose URL does not start with "http"
 * are blocked.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.ServiceBean;

public class ServiceDetailActivity extends BaseActivity<ServiceBean> {
    WebView mWeb;
    ImageView mMenu;
    View mLine;

    private WebSettings mSettings;
    private PopupMenu mPopupMenu;

    @Override
    protected int getLayoutId() {


        return R.layout.activity_serivce_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(mData.getTitle());
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only when nothing is cached.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不显示内置缩放按钮
        mSettings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode makes a page laid out for desktop width zoom
        // out to fit the screen.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mWeb.loadUrl(mData.getOutLink());
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true cancels the navigation, so schemes such as tel: or mailto: are
                // neither loaded nor handed to another app; https passes because it also starts
                // with "http".
                if(!url.startsWith("http")){
                    return true;
                }

               // For http and https URLs the default result lets the WebView load the link itself.
               return super.shouldOverrideUrlLoading(view,url);
            }
        });

    }
}
