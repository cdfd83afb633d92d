/*
 * Shows the rule page of a vote in a WebView, with the screen's vote button hidden. initData
 * builds the title, configures the WebView and then loads the link of the NewsBean held in mData.
 * The back key first steps back through the page's own history. Pause, resume and destroy are
 * passed on to the WebView.
 */
package com.bradetro.quxian.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * Vote rules. VoteActivity hands its NewsBean, whose linkUrl it has set to the rule page of the
 * vote, and this page only shows it.
 */
public class VoteRoleActivity extends BaseActivity<NewsBean> {
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.line)
    ProgressBar line;
    @BindView(R.id.mine_scroll)
    ConsecutiveScrollerLayout mineScroll;
    @BindView(R.id.vote)
    TextView vote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_role;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("投票规则");
        //规则页没有投票按钮
        vote.setVisibility(View.GONE);
        // Settings and clients are set before loadUrl so that they already apply to the first load
        // of the rule page.
        initWebView();
        mWeb.loadUrl(mData.getLinkUrl());
    }

    private void initWebView() {
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        settings.setDisplayZoomControls(false);
        // The mixed content setting is only called on API 21 and above, so older devices keep
        // their WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Both clients get the same ProgressBar, so load progress and page events drive one
        // progress line.
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity, container, line));
        mWeb.setWebViewClient(new NormalWebClient(line));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while there is one; only at the first page does it
        // leave the screen.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the screen stops its page work while the screen is hidden, and
        // onResume restarts it.
        mWeb.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mWeb != null) {
            // The blank page is loaded before destroy so the rule page stops before the WebView is
            // torn down.
            mWeb.loadUrl("about:blank");
            mWeb.destroy();
        }
        super.onDestroy();
    }
}
