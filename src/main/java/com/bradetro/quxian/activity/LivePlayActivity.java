/*
 * Shows a live stream's page in a WebView and reports the viewing to the server: initData
 * configures the WebView, loads mData's link with a ProgressBar tracking progress, then calls
 * readLive, which posts the live id.
 */
package com.bradetro.quxian.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

import java.util.HashMap;

import okhttp3.Call;

public class LivePlayActivity extends BaseActivity<LiveBean> {
    WebView web;
    ProgressBar pro;
    private WebSettings mSettings;

    @Override
    protected void initData() {
        super.initData();
        initTop("直播");
        // JavaScript is on, the cache is used whenever a cached copy exists, and wide viewport
        // plus overview mode fit the page to the screen width.
        mSettings = web.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);                                    //不显示缩放按钮
        mSettings.setUseWideViewPort(true);                                  //自适应屏幕
        mSettings.setLoadWithOverviewMode(true);
        // web and pro must already be bound when this runs, since both are used here.
        web.loadUrl(mData.getLinkUrl());
        // Both clients get the same ProgressBar, so page loading shows on it.
        web.setWebChromeClient(new NormalWebChrome(pro));
        web.setWebViewClient(new NormalWebClient(pro));
        readLive();
    }

    // Reports the view of this live stream; the response is not used
    private void readLive() {
        HashMap<String, String> pMap = new HashMap<>();
        // The id is appended to an empty string to make the String the map needs, e.g. 42 becomes
        // "42".
        pMap.put("dataId", mData.getLiveId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/readLive", pMap, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }
}
