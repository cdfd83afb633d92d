/*
 * Shows the string held in mData as a web page inside a WebView, and lets the user hand the same
 * string to another app by tapping the source label. initData configures the WebView settings,
 * starts the load, and attaches clients that drive the progress bar and report load errors.
 * onViewClicked reuses mData as the URI of a VIEW intent.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

import butterknife.BindView;
import butterknife.OnClick;

public class ScanResultActivity extends BaseActivity<String>{

    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.pro)
    ProgressBar pro;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.source)
    TextView source;

    private WebSettings mSettings;

    @Override
    protected void initData() {
        super.initData();
        initTop("扫描结果");
        mSettings=mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Cached copies are used even when stale, and the network is used only when nothing is
        // cached.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        //扩大比例的缩放
        mSettings.setUseWideViewPort(true);
        //自适应屏幕
        mSettings.setLoadWithOverviewMode(true);
        mWeb.loadUrl(mData);
        mWeb.setWebChromeClient(new NormalWebChrome(pro));
        mWeb.setWebViewClient(new NormalWebClient(pro){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                MyApplication.show("打开连接失败，可以点击来源，打开连接");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @OnClick(R.id.source)
    public void onViewClicked() {
        // A null or empty mData skips the intent entirely. Uri.parse does not reject malformed
        // text, so a bad value only fails when startActivity finds no app to handle the URI, and
        // the catch turns that into a toast.
        if (!TextUtils.isEmpty(mData)){
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(mData);
                intent.setData(uri);
                mActivity.startActivity(intent);
            }catch (Exception e){
                MyApplication.show("该连接无法打开，请检查连接正确性！");
            }
        }
    }

}
