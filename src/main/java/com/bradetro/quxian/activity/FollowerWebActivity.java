/*
 * Shows an article in a WebView, with an author header, a paged comment list and buttons to
 * comment, like, collect, follow the author and share. initData fills the header from mData and
 * hides the comment and action area unless the out type is 1. It then loads the link, wires the
 * input focus, the comment list and scroll-to-bottom paging, and finally sends a read mark,
 * refreshes the article state and fetches the first comment page. Every server call is an
 * asynchronous form POST. The like, collect and follow toggles read their current state from
 * mData, and on reply they call freshNewsState, which replaces mData and re-selects the buttons.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.CommentAdapter;
import com.bradetro.quxian.bean.CommentBean;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The article model comes through BaseActivity's type parameter as mData, which freshNewsState
 * later swaps for the server's copy.
 */
public class FollowerWebActivity extends BaseActivity<NewsBean> {

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.handle)
    View bottom;
    @BindView(R.id.line)
    ProgressBar line;
    @BindView(R.id.mine_scroll)
    ConsecutiveScrollerLayout mineScroll;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.handleRight)
    LinearLayout handleRight;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.tag)
    TextImageView tag;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.focus)
    TextView mFocus;
    @BindView(R.id.title_icon)
    ImageView titleIcon;

    private PopupMenu mPopupMenu;
    private WebSettings mSettings;

    /**
     * Backing list shared with the adapter: comment pages are appended at the end, a newly posted
     * comment is inserted at index 0, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<CommentBean> datas;
    private CommentAdapter adapter;
    // 评论请求未返回时不再请求下一页
    private boolean loadingComment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_web;
    }

    /**
     * Runs after super.initData and needs mData to be non-null, since getAuthor, getOutType,
     * getLinkUrl and getContentId are called on it directly.
     */
    @Override
    protected void initData() {
        super.initData();
        // The author may be null, in which case the title text and avatar are left as the layout
        // sets them.
        Follower author = mData.getAuthor();
        if (author != null) {
            initTop(author.getNickname());
            //显示头像
            Glide.with(mActivity).load(author.getPhoto()).apply(new RequestOptions().circleCrop()).into(titleIcon);
        }
        // Any out type other than 1, for example 0 or 2, hides the comment bar, comment list, tag
        // and follow button and shows the open button, which hands the link to another app.
        if (mData.getOutType() != 1) {
            bottom.setVisibility(View.GONE);
            rec.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            mFocus.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        }
        // Settings and clients must be in place before loadUrl, so the first load already runs
        // with JavaScript enabled and with the progress clients attached.
        initWebView();
        mWeb.loadUrl(mData.getLinkUrl());
        // While the input has focus, the send button replaces the right-hand action group. Losing
        // focus restores the group, whether it happens after sending, on back, or on the comment
        // icon.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sure.setVisibility(View.VISIBLE);
                    handleRight.setVisibility(View.GONE);
                } else {
                    sure.setVisibility(View.GONE);
                    handleRight.setVisibility(View.VISIBLE);
                }
            }
        });
        // Comments are laid out in a vertical list with the project's item divider.
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        datas = new ArrayList<>();
        adapter = new CommentAdapter(datas, new BaseRecAdapter.AdapterListener<CommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {

            }
        });
        rec.setAdapter(adapter);
        // This listener fires on every scroll step, so reaching the bottom can call loadComment
        // many times; the loadingComment flag keeps at most one page request in flight.
        mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY) {
                if (mineScroll.isScrollBottom()) {
                    loadComment();
                }
            }
        });

        //请求已阅
        read();
        // The read mark, the state refresh and the first comment page are sent together, and their
        // replies can arrive in any order.
        freshNewsState();
        loadComment();
    }

    private void initWebView() {
        // All three kinds of file access are switched off, while JavaScript and script-opened
        // windows are on. Overview mode with a wide viewport scales the page to the screen width.
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This second setCacheMode call replaces the first, so LOAD_DEFAULT is the mode in effect.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients drive the progress bar line; the chrome client also receives the container
        // view.
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity, container, line));
        mWeb.setWebViewClient(new NormalWebClient(line));
    }

    /**
     * 获取最新的用户和文章状态
     */

    private void freshNewsState() {
        // Sends the user id and the article's content id. The NewsBean in the reply becomes mData,
        // so later toggles and the share data use the server's values.
        HashMap<String, String> par = new HashMap<>();
        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveAppuserNewsInfo", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                Gson gson = new Gson();
                NetBean<NewsBean> netBean = gson.fromJson(json, new TypeToken<NetBean<NewsBean>>() {
                }.getType());
                // A null body or null info leaves mData and the buttons untouched. A state of 1
                // selects an icon, so likeState 1 selects agree and any other value clears it.
                if (netBean != null && netBean.getInfo() != null) {
                    mData = netBean.getInfo();
                    collect.setSelected(mData.getCollectState() == 1);
                    agree.setSelected(mData.getLikeState() == 1);
                    // The follow button is inverted: when the user already follows, it is
                    // unselected and shows the followed label; otherwise it is selected and shows
                    // the add label.
                    if (mData.getAttentionState() == 1) {
                        mFocus.setSelected(false);
                        mFocus.setText("已关注");
                    } else {
                        mFocus.setSelected(true);
                        mFocus.setText("+ 关注");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 加载评论
     */
    private void loadComment() {
        // Skips while a page request is outstanding. Both the response path and the failure path
        // clear the flag, so after a failure the next bottom scroll retries.
        if (loadingComment) {
            return;
        }
        loadingComment = true;
        HashMap<String, String> par = new HashMap<>();
        par.put("dataId", mData.getContentId() + "");
        // The page number comes from the base class's getLoadpager.
        par.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveArticleCommentList", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                loadingComment = false;
                Gson gson = new Gson();
                NetBean<List<CommentBean>> netBean = gson.fromJson(json, new TypeToken<NetBean<List<CommentBean>>>() {
                }.getType());
                List<CommentBean> info = netBean.getInfo();
                if (info != null) {
                    datas.addAll(info);
                }
                adapter.notifyDataSetChanged();
                // curPager only advances on a non-empty page. Once the list runs out, each further
                // bottom scroll requests the same page again and appends nothing.
                if (info != null && info.size() > 0) {
                    curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                loadingComment = false;
            }
        });

    }


    /**
     * 评论
     */
    private void comment(final String commentStr) {
        // commentStr arrives trimmed and length-checked from onViewClicked; it is final because
        // the callback reuses it.
        HashMap<String, String> par = new HashMap<>();

        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");
        par.put("content", commentStr);

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/commentArticle", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The list is not reloaded. Instead, a local CommentBean built from the current
                // user is placed at the top, with the just-now label as its time.
                CommentBean cb = new CommentBean();
                cb.setContent(commentStr);
                cb.setNickname(MyApplication.cUser.getNickName());
                cb.setHeadIcon(MyApplication.cUser.getHeadIcon());
                cb.setAppuserId(MyApplication.cUser.getAppuserId());
                cb.setDatetime("刚刚");
                datas.add(0, cb);
                adapter.notifyDataSetChanged();
                // Clearing focus makes the focus listener hide the send button and show the action
                // group again.
                input.setText("");
                input.clearFocus();
                MyApplication.show("评论成功");
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 分享
     */

    private void share() {
        // Fills the share sheet from mData: the share URL serves as the title link, the link and
        // the site link, and the summary serves as both text and comment.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(mData.getTitle());
        // 标题跳转链接
        oks.setTitleUrl(mData.getShareUrl());
        // 分享文本
        oks.setText(mData.getSummary());
        // 图片地址
        oks.setImageUrl(mData.getPicsrc());
        // 链接
        oks.setUrl(mData.getShareUrl());
        // 评论
        oks.setComment(mData.getSummary());
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(mData.getShareUrl());
        // 启动分享GUI
        oks.show(this);
        // The shareArticle request is sent as soon as the sheet is shown, not when a share
        // finishes, and its reply is ignored.
        shareNews();
    }

    /**
     * One handler serves all eight clickable views. The send, like, collect and follow cases do
     * nothing unless UserManager.isLoginOr2login returns true.
     */
    @OnClick({R.id.menu, R.id.sure, R.id.comment, R.id.agree, R.id.collect, R.id.open, R.id.focus, R.id.title_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu:
                share();
                break;
            case R.id.sure:
                if (UserManager.isLoginOr2login()) {
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MyApplication.show("请输入评论内容");
                        return;
                    }
                    // Length is counted in chars after trimming: 160 passes, while 161 is rejected
                    // with a message and nothing is sent.
                    if (content.length() > 160) {
                        MyApplication.show("评论内容过长，请限制在160个字符内");
                        return;
                    }
                    comment(content);
                }
                break;
            case R.id.comment:
                // Scrolls the layout to the divider above the comments, and moving focus to the
                // list also takes it off the input.
                mineScroll.scrollToChild(commentLine);
                rec.requestFocus();
                break;
            case R.id.agree:
                if (UserManager.isLoginOr2login())
                    agree();
                break;
            case R.id.collect:
                if (UserManager.isLoginOr2login()) {
                    collect();
                }
                break;
            case R.id.open:
                // An empty link does nothing. If no app handles the ACTION_VIEW intent,
                // startActivity throws ActivityNotFoundException, and the catch turns it into a
                // message.
                if (!TextUtils.isEmpty(mData.getLinkUrl())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(mData.getLinkUrl()));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        MyApplication.show("该连接无法打开，请检查连接正确性！");
                    }
                }
                break;
            case R.id.focus:
                if (UserManager.isLoginOr2login())
                    focus();
                break;
            case R.id.title_icon:
                // Copies the attention state from userState onto the author before handing the
                // author to FollowerActivity, so that screen opens with the current follow state.
                if (mData.getAuthor() != null) {
                    if (mData.getUserState() != null) {
                        mData.getAuthor().setAttentionState(mData.getUserState().getAttentionState());
                    }
                    mActivity.startActivityWithData(mData.getAuthor(), FollowerActivity.class);
                }
                break;
        }
    }

    /**
     * 关注
     */
    private void focus() {
        // Sends state 2 when attentionState is 1 and state 1 otherwise; for example,
        // attentionState 0 sends 1. attentionId is left out when the article has no author.
        HashMap<String, String> par = new HashMap<>();
        par.put("appuserId", UserManager.getUserId());
        Follower author = mData.getAuthor();
        if (author != null)
            par.put("attentionId", author.getAppuserId() + "");
        if (mData.getAttentionState() == 1) {
            par.put("state", "2");
        } else {
            par.put("state", "1");
        }

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/attentionAppuser", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);

                // Refreshes mData from the server instead of flipping the state locally, so the
                // next tap toggles from the server's answer.
                freshNewsState();
                Gson gson = new Gson();
                NetBean netBean = gson.fromJson(json, NetBean.class);
                MyApplication.show(netBean.getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }

    /**
     * 点赞
     */

    private void agree() {
        // Uses the same toggle scheme as focus: likeState 1 sends state 2, and any other value
        // sends 1.
        HashMap<String, String> par = new HashMap<>();

        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");
        if (mData.getLikeState() == 1) {
            par.put("state", "2");
        } else {
            par.put("state", "1");
        }

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/likeArticle", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);

                freshNewsState();
                Gson gson = new Gson();
                NetBean netBean = gson.fromJson(json, NetBean.class);
                MyApplication.show(netBean.getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }


    /**
     * 收藏
     */

    private void collect() {
        // collectState 1 sends state 2, otherwise 1. A failure shows a fixed string resource
        // rather than the exception message.
        HashMap<String, String> par = new HashMap<>();

        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");
        if (mData.getCollectState() == 1) {
            par.put("state", "2");
        } else {
            par.put("state", "1");
        }

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/collectArticle", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                freshNewsState();
                Gson gson = new Gson();
                NetBean netBean = gson.fromJson(json, NetBean.class);
                MyApplication.show(netBean.getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(getString(R.string.handle_faild));
            }
        });
    }

    /**
     * 已阅
     */

    private void read() {
        // Marks the article as read for this user; both callbacks only call through to the base
        // callback.
        HashMap<String, String> par = new HashMap<>();
        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/readArticle", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * 已转发
     */

    private void shareNews() {
        // Reports a share of this article; the reply is not inspected.
        HashMap<String, String> par = new HashMap<>();
        par.put("appuserId", UserManager.getUserId());
        par.put("dataId", mData.getContentId() + "");

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/shareArticle", par, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }


    @Override
    public View[] filterViewByIds() {
        // Overrides the base-class hook with the bottom action bar as its only view.
        return new View[]{bottom};
    }

    @Override
    public void onBackPressed() {
        // A back press while typing only moves focus from the input to the page. Otherwise the
        // page is blanked and the WebView destroyed before the activity finishes.
        if (input.hasFocus()) {
            input.clearFocus();
            mWeb.requestFocus();
        } else {
            if (mWeb != null) {
                mWeb.loadUrl("about:blank");
                mWeb.destroy();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading about:blank replaces the current page before the WebView is destroyed.
        if (mWeb != null) {
            mWeb.loadUrl("about:blank");
            mWeb.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape goes fullscreen with a black navigation bar, while portrait leaves fullscreen
        // and restores the bg navigation bar colour.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // setNavigationBarColor exists from API 21 onward, which is why the version is
                // checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
                }
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
                }
                break;
        }

    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Overrides the base-class hook with the input field's id as its only entry.
        return new int[]{R.id.input};
    }
}
