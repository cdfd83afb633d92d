/*
 * Shows one document item, received as mData, with its title, read count, size, date, price and a
 * web preview of its link. Screenshots of the window are blocked. A bottom popup offers actions
 * built by checkState from the per-user file state sent by the server. checkState runs on every
 * resume and again after collect or follow. Item clicks are routed by label to share, buy,
 * download, collect, follow or certificate download. Downloading first picks a folder in
 * DownloadPathActivity, then opens DownloadActivity with that path.
 */
package com.bradetro.quxian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.DownloadBean;
import com.bradetro.quxian.bean.FileBean;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.MediaHandleBean;
import com.bradetro.quxian.bean.MediaState;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.DownloadUtil;
import com.bradetro.quxian.utils.FileUtils;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.ColumnView;
import com.bradetro.quxian.views.adapter.ColumnViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class TextDetailActivity extends BaseActivity<MediaBean> {

    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.web)
    WebView mWeb;

    private ColumnView mColumnView;
    /**
     * Created once in initData and handed to each new popup, so it always reads the current
     * mColDatas.
     */
    private ColumnViewAdapter<MediaHandleBean> mColumnViewAdapter;
    private ArrayList<MediaHandleBean> mColDatas;
    private BasePopUpWindow mWindow;
    private WebSettings mSettings;
    private ProgressDialog mProgressDialog;
    /**
     * Set only by a checkState reply. download and the buy branch read it.
     */
    private MediaState mMediaState;
    /**
     * Request code for the folder picker. onActivityResult also expects result code 200 from it.
     */
    private static final int SELECT_PATH = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The secure flag is set before super.onCreate so the window already has it before
        // BaseActivity's setup runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume means returning from another screen, such as the order
        // screen after buying, rebuilds the action list from fresh state.
        checkState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("文档预览");
        mColDatas = new ArrayList<>();
        mColumnViewAdapter = new ColumnViewAdapter<MediaHandleBean>(mColDatas) {
            @Override
            public void handleItem(View view, int position) {
                MediaHandleBean handleBean = mColDatas.get(position);
                ImageView iconView = view.findViewById(R.id.icon);
                iconView.setImageResource(handleBean.getIcon());
                TextView textView = view.findViewById(R.id.text);
                textView.setText(handleBean.getText());
            }

            @Override
            public void onItemClick(int position) {
                // The branch is picked by comparing the item's label text, so changing a label's
                // text changes which action runs.
                String text = mColDatas.get(position).getText();
                if (text.equals("分享")) {
                    share();
                } else {
                    if (text.equals("购买")) {
                        // Example: price 5 with scanState 0 opens the order screen. scanState 1,
                        // or a price of 0, shows the not-needed message instead.
                        if (mData.getPrice() > 0 && mMediaState.getScanState() != 1) {
                            startActivityWithData(mData, OrderGenerateActivity.class);
                        } else {
                            MyApplication.show(getString(R.string.not_need_buy));
                        }
                    } else if (text.equals("下载")) {
                        download();
                    } else if (text.equals("收藏")) {
                        collectFile(1);
                    } else if (text.equals("取消收藏")) {
                        collectFile(2);
                    } else if (text.equals("关注")) {
                        focus(1);
                    } else if (text.equals("取消关注")) {
                        focus(2);
                    } else if (text.equals(getString(R.string.download_copyright))) {
                        downloadCopyright();
                    }
                }
                // The popup closes after any tap, including a label that matches no branch.
                mWindow.dismiss();
            }

            @Override
            public int getItemLayout() {
                return R.layout.pop_item_layout;
            }
        };
        mTextTitle.setText(mData.getDesc());
        // Example: 12 reads give a line that starts with 12 and is followed by the formatted size
        // and the creation time.
        mDes.setText(String.format("阅读量%d | 大小%s | %s", mData.getClickNum(), FileUtils.getFormatSize(mData.getFileSize()), mData.getCreateTime()));
        // Only isFree 1 counts as free. Any other value shows the price with a currency suffix,
        // even when the price is 0.
        if (mData.getIsFree() == 1) {
            mPrice.setText(getString(R.string.free));
        } else {
            mPrice.setText(mData.getPrice() + "元");
        }
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // A cached copy is used when one exists, even if it is old, and the network is used only
        // when there is none.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode zooms the page out to fit the screen width.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mWeb.loadUrl(mData.getWenkuLink());
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Check states 1 and 2 hide the action button, which makes the popup and all its actions
        // unreachable.
        if (mData.getCheckState() == 1 || mData.getCheckState() == 2) {
            mHandle.setVisibility(View.GONE);
        } else {
            mHandle.setVisibility(View.VISIBLE);
        }
        // The scroll listener needs API 23, so older devices never show the end-of-preview notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWeb.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) is false once the bottom is reached. The notice then
                    // repeats on every further scroll event there.
                    if (!mWeb.canScrollVertically(1)) {
                        MyApplication.show("预览结束，请前往下载查看全部!");
                    }
                }
            });
        }
        // Reports the view to the server each time initData runs. The reply is ignored.
        scanFile();
    }

    /**
     * state 1 adds the file to favourites and 2 removes it. After the reply, checkState swaps the
     * menu label, and the message is chosen by the requested state, not by the reply.
     */
    private void collectFile(int state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        map.put("state", state + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/collectFile", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                checkState();
                if (state == 1) {
                    MyApplication.show(getString(R.string.collect_success));
                } else {
                    MyApplication.show(getString(R.string.uncollect));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void scanFile() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/scanFile", map, new HttpUtls.RealCallback() {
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

    private void downloadCopyright() {
        // Nothing happens unless a card exists with state 1, which matches the only case where
        // checkState adds this menu item.
        final MediaBean.Card card = mData.getCard();
        if (card != null) {
            if (card.getCardState() == 1) {
                mProgressDialog = new ProgressDialog(mActivity);
                // The dialog cannot be dismissed by the user and stays until the success or
                // failure callback closes it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.setTitle(getString(R.string.notify));
                mProgressDialog.setMessage("下载中请稍等！");
                mProgressDialog.show();
                final String DIR = FileUtils.DOWNLOAD + File.separator + "证书";
                DownloadUtil.get(mActivity).download(mActivity, card.getCardUrl(), DIR, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_success));
                        // The file opened is DIR plus the name DownloadUtil derives from the card
                        // URL.
                        OpenFileUtils.openFile(mActivity, new File(DIR, DownloadUtil.get(mActivity).getNameFromUrl(card.getCardUrl())));
                    }

                    @Override
                    public void onDownloading(int progress) {
                        mProgressDialog.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        mProgressDialog.dismiss();
                        MyApplication.show(getString(R.string.download_faild));
                    }
                });
            }
        }
    }

    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://d.firim.info/rqx");
        // text是分享文本
        oks.setText(mData.getDesc());
        // imageUrl是图片的网络路径
        oks.setImageUrl("https://api.example:8081/app/plug-in-ui/project/download/img/logo.png");
        oks.setUrl("http://d.firim.info/rqx");
        // comment是我对这条分享的评论
        oks.setComment(mData.getDesc());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://d.firim.info/rqx");
        // 启动分享GUI
        oks.show(this);
        // The share report is posted as soon as the share sheet opens, without waiting to see
        // whether the user finishes sharing.
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/shareFile", map, new HttpUtls.RealCallback() {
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

    private void download() {
        // Download is allowed only when scanState is 1. The picker starts at FileUtils.DOWNLOAD,
        // and its result is handled in onActivityResult.
        if (mMediaState.getScanState() == 1) {
            FileBean f = new FileBean();
            f.setPath(FileUtils.DOWNLOAD);
            Intent it = new Intent(mActivity, DownloadPathActivity.class);
            it.putExtra("data", f);
            startActivityForResult(it, SELECT_PATH);
        } else {
            MyApplication.show(getString(R.string.without_private));
        }
    }

    /**
     * Example: a collected file, an uploader not followed, and check state 3 with card state 1
     * give six items in this order: remove from favourites, follow, download, purchase, share,
     * certificate.
     */
    private void checkState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveAppuserFileState", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<MediaState> netBean = new Gson().fromJson(response, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                mMediaState = netBean.getInfo();
                if (mMediaState != null) {
                    // The list is cleared first so repeated calls (resume, collect, follow) do not
                    // stack duplicate items.
                    mColDatas.clear();
                    if (mMediaState.getCollectState() == 1) {
                        //取消收藏
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.uncollect)));
                    } else {
                        mColDatas.add(new MediaHandleBean(R.drawable.collect_icon, getString(R.string.collect)));
                    }
                    // Follow state is read from the local mData user, not from this reply, which
                    // is why focus() updates it before calling checkState. With no user, no follow
                    // item is added.
                    Follower follower = mData.getUser();
                    if (follower != null) {
                        if (follower.getAttentionState() == 1) {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.unfollow)));
                        } else {
                            mColDatas.add(new MediaHandleBean(R.drawable.follow_icon, getString(R.string.focus)));
                        }
                    }
                    mColDatas.add(new MediaHandleBean(R.drawable.download_icon, getString(R.string.download)));
                    mColDatas.add(new MediaHandleBean(R.drawable.buy_icon, getString(R.string.purchase)));
                    mColDatas.add(new MediaHandleBean(R.drawable.share_icon, getString(R.string.share)));
                    //有版权证书
                    if (mData.getCheckState() == 3) {
                        if (mData.getCard() != null && mData.getCard().getCardState() == 1) {
                            mColDatas.add(new MediaHandleBean(R.drawable.copyright, getString(R.string.download_copyright)));
                        }
                    }
                    // The adapter is notified only after the whole list has been rebuilt.
                    mColumnViewAdapter.notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void popUp() {
        // The window object is reused, but its content is inflated again each time, so mColumnView
        // always points at the newest popup's column view.
        if (mWindow == null) {
            mWindow = new BasePopUpWindow(mActivity);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout, null);
        mColumnView = view.findViewById(R.id.col);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindow != null) {
                    mWindow.dismiss();
                }
            }
        });
        mColumnView.setAdapter(mColumnViewAdapter);
        mWindow.setContentView(view);
        // The popup is anchored at the bottom of the web view's parent.
        mWindow.showAtLocation((ViewGroup) mWeb.getParent(), Gravity.BOTTOM, 0, 0);
    }

    private void focus(final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("flag", type + "");
        // Needs mData's user to be present. The follow item, the only caller, is added only when
        // it is.
        map.put("userId", mData.getUser().getAppuserId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/focusPublic", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                if (type == 1) {
                    MyApplication.show(getString(R.string.focus_success));
                } else {
                    MyApplication.show(getString(R.string.unfollow));
                }
                // Stores 1 for following and 2 for not following. checkState treats only 1 as
                // following, so 2 shows the follow label again.
                mData.getUser().setAttentionState(type);
                checkState();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    @OnClick({R.id.handle, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.handle:
                popUp();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the chosen folder as the "path" extra. That path and the item go to
        // DownloadActivity, and the download is reported to the server without reading the reply.
        if (requestCode == SELECT_PATH && resultCode == 200) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setData(mData);
            String path = data.getStringExtra("path");
            downloadBean.setPath(path);
            startActivityWithData(downloadBean, DownloadActivity.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("appuserId", UserManager.getUserId());
            map.put("fileId", mData.getFileId() + "");
            HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/downFile", map, new HttpUtls.RealCallback() {

                @Override
                public void onResponse(Call call, String response) {
                    super.onResponse(call, response);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        } else if (requestCode == 801) {
            // Request code 801 only refreshes the per-user state.
            checkState();
        }
    }
}
