/*
 * Shows an About screen with the app name and version, a fixed web page, and an update check.
 * initData fills the header, configures the WebView and calls checkUpdate. At most once per ten
 * minutes, checkUpdate asks the server for the latest apk version and shows a popup when
 * compareVersion of the installed name against it is negative. The popup buttons route to onClick,
 * and confirming calls download, which shows a blocking progress dialog, saves the apk through
 * DownloadUtil and opens it only if its signature matches the app's.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.AppBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.utils.DownloadUtil;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.InfoUtils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by AboutActivity_ViewBinding from their layout ids.
     */
    WebView mAboutWeb;
    ImageView icon;
    TextView name;
    TextView info;

    private WebSettings mSettings;
    private String mUrl;
    private BasePopUpWindow mWindow;
    private ProgressDialog mProgressDialog;
    /**
     * Set from each server response in checkUpdate and read by download, so download depends on a
     * prior response.
     */
    private AppBean mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("关于");
        String versionName = InfoUtils.getVersionName(mActivity);
        // The text is the app name, a newline, then the version label with versionName substituted
        // for %s.
        name.setText(String.format(getResources().getString(R.string.app_name) + "\n当前版本%s", versionName));
        mSettings = this.mAboutWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Cached content is used when present, so the page can show without network after one
        // load.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mUrl = "https://baike.baidu.com/item/%E6%B8%A0%E5%8E%BF/879300?fr=aladdin";
        mAboutWeb.loadUrl(mUrl);
        mAboutWeb.setWebChromeClient(new WebChromeClient());
        mAboutWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true blocks every link navigation inside the view, keeping it on the
                // loaded page.
                return true;
            }
        });
        checkUpdate();
    }

    // 记录上次检测更新的时间，避免频繁检测更新
    private void checkUpdate() {
        SharedPreferences sp = SPUtils.getSP();
        long lastCheckTime = sp.getLong("last_check_update", 0);
        // 600000 ms is ten minutes: a check at time t blocks any further check until t + 600000.
        if (System.currentTimeMillis() - lastCheckTime < 600000) {//10分钟内有过请求
            return;
        }
        // The timestamp is stored before the request, so a failed request also blocks retries for
        // ten minutes.
        sp.edit().putLong("last_check_update", System.currentTimeMillis()).apply();
        HashMap<String, String> params = new HashMap<>();
        HttpUtls.getInstance(mActivity).post("https://appserver.example:8081/quxian/frontAPI/getApkVersion", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<AppBean> netBean = gson.fromJson(response, new TypeToken<NetBean<AppBean>>() {
                }.getType());
                // mInfo is overwritten on every response; a null info skips the popup.
                mInfo = netBean.getInfo();
                if (mInfo != null && InfoUtils.compareVersion(InfoUtils.getVersionName(mActivity), mInfo.getApkVersion()) < 0) {
                    MyApplication.show("有新版本");
                    mWindow = new BasePopUpWindow(mActivity, false);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.update_layout, null);
                    view.findViewById(R.id.cancel).setOnClickListener(AboutActivity.this);
                    view.findViewById(R.id.sure).setOnClickListener(AboutActivity.this);
                    TextView textView = view.findViewById(R.id.info);
                    textView.setText(Html.fromHtml(mInfo.getContent()));
                    mWindow.setContentView(view);
                    // The popup is centred over the WebView's parent.
                    mWindow.showAtLocation((ViewGroup) mAboutWeb.getParent(), Gravity.CENTER, 0, 0);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel://取消
                // mWindow is the popup built in checkUpdate; both buttons dismiss it.
                mWindow.dismiss();
                break;
            case R.id.sure://确定
                mWindow.dismiss();
                download();
                break;
        }

    }

    private void download() {
        mProgressDialog = new ProgressDialog(mActivity);
        // Not cancelable, so it stays until the success or failure callback dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notify));
        mProgressDialog.setMessage("下载中请稍等！");
        mProgressDialog.show();
        // Downloads mInfo's apk URL into FileUtils.APP as app.apk; the callbacks update or close
        // the dialog.
        DownloadUtil.get(mActivity).download(mActivity, mInfo.getApkUrl(), FileUtils.APP, "app.apk", new DownloadUtil.OnDownloadListener() {

            public void onDownloadSuccess() {
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_success));
                // 只安装与本应用签名相同的安装包
                if (InfoUtils.isSignedLikeApp(mActivity, new File(FileUtils.APK))) {
                    // The check and the open both use the file at FileUtils.APK; an apk that fails
                    // the check is not opened and a warning toast is shown.
                    OpenFileUtils.openFile(mActivity, new File(FileUtils.APK));
                } else {
                    MyApplication.show(getString(R.string.apk_unverified));
                }
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is shown as a percentage in the dialog message.
                mProgressDialog.setMessage("已下载完成" + progress + "%,请稍等...");
            }

            @Override
            public void onDownloadFailed() {
                mProgressDialog.dismiss();
                MyApplication.show(getString(R.string.download_faild));
            }
        });
    }

}
