/*
 * Shows one news item passed in as mData: its title, a source and time line, the item's own page
 * in webOri, and article HTML fetched from the news server into webView. initData sets the focus
 * button's label from the item's push_status, configures both WebViews, loads the link and starts
 * the content request. The fetched HTML is kept in content so the detail button can pass it to
 * TestContentActivity. Tapping focus either opens a confirm popup (status 0) or sends a new push
 * status directly. Each response to a status request sets result 200 and finishes the screen.
 * test_select_id, read from the cache preferences, goes out as tid on both kinds of request.
 */
package com.bradetro.quxian.test;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import com.bradetro.quxian.utils.HttpUtls;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TestDetailActivity extends BaseActivity<TestActivity.TestBean> implements View.OnClickListener {

    /**
     * subtitle, focus, info, webView and webOri are assigned and later nulled by
     * TestDetailActivity_ViewBinding.
     */
    TextView subtitle;
    TextView focus;
    TextView info;
    WebView webView;
    /**
     * HTML body of the content response, written on the OkHttp callback thread; it stays null
     * until that response arrives, so a tap on detail before then passes null.
     */
    public String content;
    /**
     * Base query URL ending in "?", so each request appends its parameters straight after it; the
     * content and status requests share it.
     */
    String path = "http://203.0.113.10:8086/biradarserver/interface/gov/newslist.php?";
    WebView webOri;
    private WebSettings mSettings;
    /**
     * Topic id stored under the cache key "test_select_id" by TestSettingActivity; it is an empty
     * string when none was chosen and is still sent as "tid=".
     */
    private String test_select_id;
    public String url;


    @Override
    protected void initData() {
        super.initData();
        initTop("新闻详情");
        // Read once here, so a topic chosen elsewhere later is not seen by this screen until it is
        // opened again.
        test_select_id = SPUtils.getCacheSp().getString("test_select_id", "");

        // Maps push_status to the button label: 0 gives push, 1 gives restore, 2 gives delete; any
        // other value leaves the layout's text.
        if (mData != null) {
            int push_status = mData.getPush_status();
            if (push_status == 0) {
                focus.setText("推送");
            } else if (push_status == 1) {
                focus.setText("恢复");
            } else if (push_status == 2) {
                focus.setText("删除");
            }
        }

        // All loading needs mData; without it only the title bar is set and neither web view loads
        // anything.
        if (mData != null) {
            subtitle.setText(mData.getTitle());
            info.setText(mData.getSource() + "\t\t\t" + mData.getDatetime());
            // webView gets the settings from initWeb; webOri is configured separately below with
            // its own client.
            initWeb(webView);

            mSettings = webOri.getSettings();
            mSettings.setJavaScriptEnabled(true);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //      支持插件
            mSettings.setPluginState(WebSettings.PluginState.ON);
            //设置是否允许WebView使用File协议
            mSettings.setAllowFileAccess(true);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setUseWideViewPort(true);
            //设置Webview的Cache Mode
            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The later call replaces the LOAD_NO_CACHE set just above, so webOri ends up in the
            // default cache mode.
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setDisplayZoomControls(false);//隐藏缩放按钮
            mSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
            mSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            // http and https links are loaded in this same view; any other scheme returns true, so
            // the WebView neither loads it nor hands it on. For example, "tel:123" is ignored.
            webOri.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.getHitTestResult();
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                        return false;
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //证书无效时不继续加载
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            // Loads the item's own link into webOri while the content request below runs in
            // parallel.
            webOri.loadUrl(mData.getLink());

            // Example: focusid 5, linkid 9 and tid "3" give path +
            // "focusid=5&linkid=9&tid=3&chinaNews=1". This differs from the status request, which
            // sends push_status instead of chinaNews.
            url = path + "focusid=" + mData.getFocusid() + "&linkid=" + mData.getLinkid() + "&tid=" + test_select_id+"&chinaNews=1";
            Log.w("6666",url);
            get(url);
        }
    }

    /**
     * Each call builds a new popup from test_pop_layout and routes its cancel and sure buttons to
     * onClick. It is centred over webView's parent and kept in mWindow so onClick can dismiss it.
     */
    private void handle() {
        mWindow = new BasePopUpWindow(mActivity, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.test_pop_layout, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        mWindow.setContentView(view);
        mWindow.showAtLocation((ViewGroup) webView.getParent(), Gravity.CENTER, 0, 0);

    }

    /**
     * Settings for the content view: JavaScript on, no cache, a fixed "vode" user agent, zoom
     * without on-screen controls, and text drawn large. It also removes three named script
     * interfaces and installs NormalWebClient and NormalWebChrome, the latter given the view's
     * parent.
     */
    private void initWeb(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持JavaScript

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUserAgentString("vode");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        // Text zoom is a percentage, so 250 draws text at two and a half times its default size.
        settings.setTextZoom(250);
        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        web.setHorizontalScrollBarEnabled(false);//水平不显示小方框
        web.setVerticalScrollBarEnabled(false);//垂直不显示小方框

        // Drops any JavaScript objects registered under these names, so page scripts in this view
        // cannot reach them.
        web.removeJavascriptInterface("searchBoxJavaBridge_");
        web.removeJavascriptInterface("accessibility");
        web.removeJavascriptInterface("accessibilityTraversal");
        web.setWebViewClient(new NormalWebClient());
        web.setWebChromeClient(new NormalWebChrome(mActivity, (ViewGroup) web.getParent(), null));
    }




    /**
     * Each call builds its own client with 60-second connect and read timeouts and enqueues one
     * GET. A network failure only shows a message. A response stores its body in content and then
     * loads it into webView on the UI thread.
     */
    private void get(String url) {
        new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(HttpUtls.resolve(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyApplication.show("获取新闻接口出错");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the whole body on the callback thread. Any HTTP
                // status, including an error page, arrives here rather than in onFailure, so its
                // body becomes content.
                content = response.body().string();
                if (!TextUtils.isEmpty(content)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because unbind nulls webView if the
                            // screen is torn down before the response arrives.
                            if (webView != null && !TextUtils.isEmpty(content)) {
                                // Relative paths in the returned HTML resolve against about:blank,
                                // not against the server.
                                webView.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
                            }
                        }
                    });
                } else {
                    MyApplication.show("获取新闻内容为空");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_detail;
    }


    /**
     * Latest popup from handle, dismissed from onClick; null until focus is tapped with status 0.
     */
    public BasePopUpWindow mWindow;

    /**
     * Receives taps on focus, info and detail through TestDetailActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        Uri uri;
        switch (view.getId()) {
            case R.id.focus:
                if (mData != null) {
                    // Disabled before acting so repeated taps don't stack more popups or status
                    // requests.
                    focus.setEnabled(false);
                    int push_status = mData.getPush_status();
                    // Status 0 asks through the popup; 1 sends 2 and 2 sends 1, toggling between
                    // the two.
                    if (push_status == 0) {
                        handle();
                    } else if (push_status == 1) {
                        setPushStatus(2);
                    } else if (push_status == 2) {
                        setPushStatus(1);
                    }
                }
                break;
            case R.id.info:
                // Opens the item's link in another app with ACTION_VIEW; any exception, such as no
                // app to handle it, is swallowed, so the tap does nothing.
                uri = Uri.parse(mData.getLink());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mActivity.startActivity(browserIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.detail:
                // Passes whatever content holds at tap time, which is null before the content
                // response.
                startActivityWithData(content, TestContentActivity.class);
                break;
        }
    }

    /**
     * Example: focusid 5, linkid 9, status 2 and tid "3" give path +
     * "focusid=5&linkid=9&push_status=2&tid=3". The body is read and discarded; any response ends
     * the screen with result 200. A network failure is ignored, and the screen stays open.
     */
    private void setPushStatus(int push_status) {
        String url = path + "focusid=" + mData.getFocusid() + "&linkid=" + mData.getLinkid() + "&push_status=" + (push_status) + "&tid=" + test_select_id;
        new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(HttpUtls.resolve(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().string();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity != null) {
                            // Returns the intent this screen was started with, which still carries
                            // the "data" extra; TestFragment matches request 800 and result 200
                            // and removes that item.
                            setResult(200, getIntent());
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Popup buttons: cancel sends status 1 and sure sends status 2; both close the popup, and the
     * status response then finishes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                setPushStatus(1);
                mWindow.dismiss();
                break;
            case R.id.sure:
                setPushStatus(2);
                mWindow.dismiss();

                break;
            default:
                break;
        }
    }

}
