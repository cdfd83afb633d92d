/*
 * Shows one vote option's description page in a WebView and lets the user vote for that option.
 * initData reads the option (mData) and a NewsBean passed in the intent under "extra", sets the
 * title, configures the WebView and then loads the option's description URL. The WebView follows
 * the activity's lifecycle: back presses step through its history first, pause and resume are
 * passed on, and onDestroy tears it down. Tapping the vote view posts the user, content and option
 * ids and shows the server's message.
 */
package com.bradetro.quxian.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.VoteItembean;
import com.bradetro.quxian.manager.JsMethodManager;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;

public class VoteDetailActivity extends BaseActivity<VoteItembean> {
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.line)
    ProgressBar line;
    @BindView(R.id.mine_scroll)
    ConsecutiveScrollerLayout mineScroll;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.vote)
    TextView vote;
    private WebSettings mSettings;
    public NewsBean extra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_role;
    }

    @Override
    protected void initData() {
        super.initData();
        // vote() takes the content id from this object, so the starting intent has to carry a
        // NewsBean under "extra".
        extra = (NewsBean) getIntent().getSerializableExtra("extra");
        initTop(mData.getName());

        // Settings and clients are installed before loadUrl, so they already apply to the first
        // page load.
        initWebView();
        String descUrl = mData.getDescUrl();
        mWeb.loadUrl(descUrl);
        vote.setSelected(true);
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
        // This later call replaces the one above, so pages load with the default cache behaviour.
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the check; it stops HTTPS pages from
        // loading HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity, container, line));
        // Both clients share the progress bar "line". Right after this, a JsMethodManager is
        // exposed to page scripts under the name "javaManger", and pages must use that exact
        // spelling.
        mWeb.setWebViewClient(new NormalWebClient(line));
        //添加全局js注入对象
        mWeb.addJavascriptInterface(new JsMethodManager(), "javaManger");
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView first and leaves the activity only
        // when no history is left.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWeb != null) {
            // A blank page replaces the current one before destroy() releases the WebView, and
            // both run before super.onDestroy().
            mWeb.loadUrl("about:blank");
            mWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused together with the activity, and onResume below starts it again.
        mWeb.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar and turns the navigation bar black. Portrait shows the
        // status bar again and uses the bg colour. Any other orientation value changes nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://切换到横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // setNavigationBarColor needs API 21, hence the guard.
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

                }
                break;

            case Configuration.ORIENTATION_PORTRAIT://切换到竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
                }
                break;
        }


    }

    @OnClick(R.id.vote)
    public void onViewClicked() {
        vote();
    }

    private void vote() {

        // Every value is sent as a String; appending "" turns a numeric id into text, e.g. content
        // id 42 becomes "42".
        HashMap map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("contentId", extra.getContentId() + "");
        map.put("optionId", mData.getOptionId() + "");
        // The reply is only shown as a message; neither the page nor the vote view is updated.
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/voteForOption", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String str) {
                super.onResponse(call, str);
                NetBean netBean = new Gson().fromJson(str, NetBean.class);
                // Gson returns null for an empty body, and in that case nothing is shown.
                if (netBean != null) {
                    MyApplication.show(netBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }
}
