/*
 * Shows a lesson's link in a WebView. initData reads the MediaBean argument and loads its link,
 * and freshData swaps in a new bean and reloads it once the WebView is bound.
 */
package com.bradetro.quxian.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.MediaBean;

public class LessonInfoFragment extends BaseFragment {

    @BindView(R.id.web)
    WebView mWeb;
    private MediaBean mData;
    private WebSettings mSettings;
    private String mUrl;
    Unbinder unbinder;

    /**
     * A null bean is ignored; the page reloads only when mWeb is already bound.
     */
    public void freshData(MediaBean data) {
        if (data != null) {
            mData = data;
            if (mWeb != null) {
                mWeb.loadUrl(mData.getVideoLink());
            }
        }
    }

    @Override
    protected void initData() {
        // The "data" argument must hold a MediaBean, because its link is read below without a null
        // check.
        mData = (MediaBean) getArguments().getSerializable("data");
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Cached content is used whenever present, even if stale, and the network only on a cache
        // miss.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mUrl = mData.getVideoLink();
        mWeb.loadUrl(mUrl);
        // With a WebViewClient set, links opened inside the page load in this WebView instead of
        // an outside browser.
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_info;
    }
}
