/*
 * Builds a RecyclerView list of comments with three row kinds, chosen by each CommentBean's type:
 * 1 is an embedded web page, 2 is a title row, and any other value is a comment row with avatar,
 * text, name and time. getItemViewType passes the type to getLayoutByType for the layout and to
 * onCreatViewHolder for the holder, and the holder then fills the row in onBind. The web row's
 * WebView is exposed through getmWeb. The container and progress bar that the web row reports to
 * must be set before that row's holder is created.
 */
package com.bradetro.quxian.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BaseActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.bean.CommentBean;
import com.bradetro.quxian.manager.JsMethodManager;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentAdapter extends BaseRecAdapter<CommentBean> {
    public WebViewHolder webViewHolder;
    ViewGroup container;
    ProgressBar progressBar;

    public WebView getmWeb() {
        return mWeb;
    }

    /**
     * The WebViewHolder constructor sets this field, so it stays null until a type-1 row has been
     * created.
     */
    public WebView mWeb;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public CommentAdapter(List<CommentBean> mDataList, AdapterListener<CommentBean> listener) {
        super(mDataList, listener);
    }

    @Override
    protected BaseHolder<CommentBean> onCreatViewHolder(View view, int viewType) {
        switch (viewType) {
            case 1:
                // Only the first type-1 request builds a holder. Later requests return the cached
                // holder and ignore the new view.
                if (webViewHolder == null) {
                    webViewHolder = new WebViewHolder(view);
                }
                return webViewHolder;
            case 2:
                return new TitleHolder(view);
            default:
                return new ViewHolder(view);
        }
    }

    @Override
    protected int getItemViewType(int position, CommentBean itemData) {
        // The bean's type drives both the layout switch and the holder switch below, so those two
        // switches must keep the same cases.
        return itemData.getType();
    }

    @Override
    protected int getLayoutByType(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.comment_web;
            case 2:
                return R.layout.coment_top;
            default:
                return R.layout.comment_item;
        }
    }

    class ViewHolder extends BaseHolder<CommentBean> {
        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.info)
        TextView info;

        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void onBind(int position, CommentBean itemData) {
            String content = itemData.getContent();
            if (!TextUtils.isEmpty(content)) {
                mTitle.setText(content);
            } else {
                // Both branches set the text, so a recycled row never keeps the previous item's
                // title, even when content is null or empty.
                mTitle.setText("未填写标题");
            }

            Glide.with(mContext).load(itemData.getHeadIcon()).apply(new RequestOptions().circleCrop()).into(icon);
            name.setText(itemData.getNickname());
            info.setText(itemData.getDatetime());
        }
    }

    class TitleHolder extends BaseHolder<CommentBean> {
        @BindView(R.id.tag)
        TextImageView tag;

        TitleHolder(View view) {
            super(view);
        }

        /**
         * Nothing is bound here; the title row shows only what its layout declares.
         */
        @Override
        protected void onBind(int position, CommentBean itemData) {

        }
    }

    class WebViewHolder extends BaseHolder<CommentBean> {
        private final WebSettings mSettings;


        /**
         * 绑定布局
         *
         * @param view 布局
         */
        WebViewHolder(View view) {
            super(view);
            // The holder stores the web view in the adapter's mWeb field, which is what getmWeb
            // returns.
            mWeb = view.findViewById(R.id.web);
            mSettings = mWeb.getSettings();
            mSettings.setJavaScriptEnabled(true);
            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mSettings.setPluginState(WebSettings.PluginState.ON);
            mSettings.setAllowFileAccess(false);
            mSettings.setLoadWithOverviewMode(true);
            mSettings.setUseWideViewPort(true);

            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置 缓存模式
            mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mSettings.setDisplayZoomControls(false);
            mSettings.setUseWideViewPort(true);
            mSettings.setLoadWithOverviewMode(true);

            // setMixedContentMode exists only from Lollipop (API 21) on, so older devices skip it.
            // Where it runs, it blocks HTTP content inside an HTTPS page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            // container and progressBar are read here, at construction, so setContainer and
            // setProgressBar must run before the first type-1 row is created; setting them later
            // does not reach these clients. mContext must also be a BaseActivity, or this cast
            // throws.
            mWeb.setWebChromeClient(new NormalWebChrome((BaseActivity) mContext, container, progressBar));
            mWeb.setWebViewClient(new NormalWebClient(progressBar));
            // Page scripts reach the JsMethodManager under the exact name "javaManger".
            mWeb.addJavascriptInterface(new JsMethodManager(), "javaManger");

        }

        /**
         * 绑定数据
         *
         * @param position 序号
         * @param itemData 数据
         */
        @Override
        protected void onBind(int position, CommentBean itemData) {
            // The bean's extra value must be a String holding the URL; any other type makes this
            // cast throw ClassCastException.
            String url = (String) itemData.getExtra();
            mWeb.loadUrl(url);
        }
    }
}
