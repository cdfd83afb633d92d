/*
 * Shows one vote page for a news item in a WebView, with a native author header, a bar for like,
 * collect and follow, and a paged comment list below it. initData reports the visit, builds the
 * page URL from the item and the login state, and sets up the WebView and the comment list. It
 * then starts the read, state-refresh and first comment-page requests. Like, collect and follow
 * each send a toggle based on the current state fields of mData, then call freshNewsState, which
 * replaces mData with the server copy and resets those buttons. More comments load as the scroll
 * layout reaches its bottom, and leaving the screen reports the exit and tears down the WebView.
 */
package com.bradetro.quxian.activity;

import android.content.res.Configuration;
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
import com.bradetro.quxian.manager.JsMethodManager;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 投票页面
 */
public class WebVoteActivity extends BaseActivity<NewsBean> {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_icon)
    ImageView titleIcon;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.line)
    ProgressBar line;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.w_web)
    WebView mWeb;
    @BindView(R.id.w_webScroll)
    ConsecutiveScrollerLayout mineScroll;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.bottom)
    View bottom;

    private WebSettings mSettings;

    private PopupMenu mPopupMenu;
    @BindView(R.id.w_rec)
    RecyclerView rec;
    /**
     * Backing list shared with the adapter: loadComment appends server pages to the end, and
     * comment() inserts the user's new comment at index 0.
     */
    private ArrayList<CommentBean> datas;
    private CommentAdapter adapter;
    //评论请求未返回时不再请求下一页
    private boolean loadingComment;
    @BindView(R.id.commentLine)
    View commentLine;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.w_tag)
    TextImageView tag;
    @BindView(R.id.focus)
    TextView mFocus;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.w_handle_right)
    LinearLayout handleRight;

    /**
     * Handles every click bound in the annotation; the ids it does not list are never routed here.
     */
    @OnClick({R.id.title_icon,R.id.open, R.id.menu, R.id.agree, R.id.collect, R.id.sure, R.id.comment, R.id.focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu:
                share();
                break;
            case R.id.collect:
                // Collect, agree, focus and sure run their action only when
                // UserManager.isLoginOr2login() returns true; menu, comment, open and title_icon
                // skip this check.
                if(UserManager.isLoginOr2login())
                    collect();
                break;
            case R.id.agree:
                if(UserManager.isLoginOr2login())
                    agree();
                break;
            case R.id.focus:
                if(UserManager.isLoginOr2login())
                    focus();
                break;
            case R.id.comment:
                // Scrolls the consecutive layout so the divider above the comment list comes into
                // view, then moves focus to the list.
                mineScroll.scrollToChild(commentLine);
                rec.requestFocus();
                break;
            case R.id.sure:
                if(UserManager.isLoginOr2login()){
                    // Trimming first means a whitespace-only entry counts as empty; for example,
                    // 160 characters are posted, while 161 characters only show the length toast.
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MyApplication.show("请输入评论内容");
                        return;
                    }else if(content.length()>160){
                        MyApplication.show("评论内容过长，请限制在160个字符内");
                        return;
                    }
                    comment(content);

                }
                break;
            case R.id.open:
                //刷新网页
                String url;
                // When logged in, the reload URL carries appuserId and contentId as query
                // parameters; when logged out, it is the bare link.
                if(UserManager.isLogin()){
                    url = mData.getLinkUrl()
                            + "?appuserId="
                            + MyApplication.cUser.getAppuserId()+"&contentId="+mData.getContentId();
                }else{
                    url = mData.getLinkUrl();
                }
                if(mWeb!=null){
                    mWeb.loadUrl(url);
                    // loadUrl is followed by reload, so the current page is fetched again even
                    // when the URL has not changed.
                    mWeb.reload();
                }
                break;
            case R.id.title_icon:
                // Copies the viewer's follow state from getUserState() into the author before
                // passing it on, so FollowerActivity gets the author with that state; with no
                // author, the tap does nothing.
                if (mData.getAuthor() != null) {
                    if (mData.getUserState() != null) {
                        mData.getAuthor().setAttentionState(mData.getUserState().getAttentionState());
                    }
                    mActivity.startActivityWithData(mData.getAuthor(), FollowerActivity.class);
                }
                break;
        }
    }

    //上报访问统计，mode 0 为进入，1 为离开
    private void notifySBSdk(int mode) {
        // Called with 0 near the start of initData and with 1 in onDestroy, so each visit is
        // reported on entry and on exit.
        StatisticsMainInit.newsInfoVisit(UserManager.getPhone(), mData.getContentId() + "", mData.getTitle(), "投票", mode + "");
    }


    @Override
    protected void initData() {
        // The base call runs first; every later step dereferences mData without a null check, so
        // it must be set by then.
        super.initData();
        notifySBSdk(0);
        Follower author = mData.getAuthor();
        if (author != null) {
            initTop(author.getNickname());
            Glide.with(mActivity).load(author.getPhoto()).apply(new RequestOptions().circleCrop()).into(titleIcon);
        }
        // Any outType other than 1 hides the bottom bar, the comment list, the tag, the follow
        // button, the comment divider and the open button; the comment requests below still run.
        if (mData.getOutType() != 1) {
            //不允许评论
            bottom.setVisibility(View.GONE);
            rec.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            mFocus.setVisibility(View.GONE);
            commentLine.setVisibility(View.GONE);
            open.setVisibility(View.GONE);
        }

        initWebView();

        String url;
        // Logged-in users get appuserId and contentId in the query; otherwise only contentId is
        // appended.
        if(UserManager.isLogin()){
            url = mData.getLinkUrl()
                    + "?appuserId="
                    + MyApplication.cUser.getAppuserId()
                    +"&contentId="+mData.getContentId();
        }else{
            url = mData.getLinkUrl()
                    +"?contentId="+mData.getContentId();
        }
        mWeb.loadUrl(url);

        // While the input has focus the send button replaces the right-hand action group; losing
        // focus, which comment() and onBackPressed trigger, swaps them back.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 此处为得到焦点时的处理内容
                if (hasFocus) {
                    sure.setVisibility(View.VISIBLE);
                    handleRight.setVisibility(View.GONE);
                } else {
                    // 此处为失去焦点时的处理内容
                    sure.setVisibility(View.GONE);
                    handleRight.setVisibility(View.VISIBLE);
                }

            }
        });

        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        datas = new ArrayList<>();
        // Both item callbacks are empty, so tapping or long-pressing a comment does nothing.
        adapter = new CommentAdapter(datas, new BaseRecAdapter.AdapterListener<CommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int pos) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int pos) {

            }
        });
        rec.setAdapter(adapter);

        // This fires on every vertical scroll change while the layout is at its bottom; the
        // loadingComment flag in loadComment keeps that to one request at a time.
        mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY) {
                if(mineScroll.isScrollBottom()){
                    loadComment();
                }
            }
        });

        // These run after datas and adapter are created, because the loadComment callback writes
        // to both.
        read();
        freshNewsState();
        loadComment();
    }

    private void initWebView() {
        // JavaScript must be enabled for the page to reach the object registered below as
        // javaManger.
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        mSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        mSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // 其他操作
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview数据缓存
        mSettings.setAllowFileAccess(false); // 不允许访问文件
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        //不允许https页面加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, hence the version check.
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mSettings.setPluginState(WebSettings.PluginState.ON);//打开插件的效果
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        // 在web中让js发送全部的方法都通过javaManger的对象的方法去完成
        mWeb.addJavascriptInterface(new JsMethodManager(),"javaManger");
        // The chrome client gets the container and the progress bar, and the web client gets the
        // progress bar; both are bound views, so this must run after binding.
        mWeb.setWebChromeClient(new NormalWebChrome(mActivity,container,line));
        mWeb.setWebViewClient(new NormalWebClient(line));
    }

    //刷新新闻状态
    private void freshNewsState() {
        // The appuserId comes from UserManager.getUserId(), and dataId is the content id turned
        // into a string.
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/achieveAppuserNewsInfo", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<NewsBean> bean = new Gson().fromJson(response, new TypeToken<NetBean<NewsBean>>() {
                }.getType());
                if (bean != null && bean.getInfo() != null) {
                    // mData is replaced by the server copy, so later collect, agree and focus taps
                    // read fresh state fields from it.
                    mData = bean.getInfo();
                    //收藏状态
                    collect.setSelected(mData.getCollectState() == 1);
                    //点赞状态
                    agree.setSelected(mData.getLikeState() == 1);
                    // The follow button is selected when the viewer is not following (shown as "+
                    // follow") and unselected when the attention state is 1.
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

    private void loadComment() {
        // The flag is set before the request and cleared in both callbacks, so repeated
        // bottom-scroll events add no duplicate pages.
        if (loadingComment) {
            return;
        }
        loadingComment = true;
        Map<String, String> map = new HashMap<>();
        map.put("dataId", mData.getContentId() + "");
        // The page number comes from getLoadpager(); it only moves on when curPager is incremented
        // below.
        map.put("page", getLoadpager());

        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/achieveArticleCommentList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The flag is cleared before parsing, so the next scroll to the bottom can request
                // again.
                loadingComment = false;
                NetBean<List<CommentBean>> bean = new Gson().fromJson(response, new TypeToken<NetBean<List<CommentBean>>>() {
                }.getType());
                List<CommentBean> list = bean.getInfo();
                if (list != null) {
                    datas.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // curPager advances only on a non-empty page; an empty page leaves it unchanged,
                // so reaching the bottom again asks for the same page.
                if(list != null && list.size()>0){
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
     * The response body is not parsed; any response that reaches onResponse is treated as a
     * success.
     */
    private void comment(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        map.put("content", content);

        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/commentArticle", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // Builds the new comment locally from the current user and a "just now" time label
                // instead of reloading the list.
                CommentBean bean = new CommentBean();
                bean.setContent(content);
                bean.setNickname(MyApplication.cUser.getNickName());
                bean.setHeadIcon(MyApplication.cUser.getHeadIcon());
                bean.setAppuserId(MyApplication.cUser.getAppuserId());
                bean.setDatetime("刚刚");
                //把评论放在最前面
                datas.add(0,bean);
                adapter.notifyDataSetChanged();
                input.setText("");
                //添加评论后移除焦点
                input.clearFocus();
                MyApplication.show("评论成功");
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    // 分享
    private void share() {
        // The last argument is (int)((Math.random()*100)%4), an integer from 0 to 3.
        StatisticsMainInit.shareLog(UserManager.getPhone(), mData.getContentId() + "", mData.getTitle(), (int) ((Math.random() * 100) % 4));
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mData.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(mData.getShareUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(mData.getSummary());
        //分享网络图片
        oks.setImageUrl(mData.getPicsrc());
        //分享外部分享链接
        oks.setUrl(mData.getShareUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(mData.getSummary());
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(mData.getShareUrl());

        // 启动分享GUI
        oks.show(this);
        // The share-count request is sent as soon as oks.show returns; no share result callback is
        // registered here.
        shareNews();
    }

    // 收藏
    private void collect() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        // Worked case: with a collect state of 1 the request sends state 2; with any other value
        // it sends state 1.
        if (mData.getCollectState() == 1) {
            //取消收藏
            map.put("state", "2");
        } else {
            //添加收藏
            map.put("state", "1");
        }
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/collectArticle", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The state is re-read from the server rather than flipped locally, so the
                // button's selected state follows the server's answer.
                freshNewsState();
                MyApplication.show(new Gson().fromJson(response, NetBean.class).getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure only a fixed string resource is shown; mData and the button are left
                // unchanged.
                MyApplication.show(getString(R.string.handle_faild));
            }
        });

    }

    //阅读统计
    private void read() {
        // Fire-and-forget: both callbacks only call the superclass, so nothing in this screen
        // depends on the result.
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/readArticle", map, new HttpUtls.RealCallback() {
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


    //分享转发
    private void shareNews() {
        // Like read(), the response is ignored; it only carries the user id and content id.
        Map<String, String> shareMap = new HashMap<>();
        shareMap.put("appuserId", UserManager.getUserId());
        shareMap.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/shareArticle", shareMap, new HttpUtls.RealCallback() {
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

    // 关注
    private void focus() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        Follower author = mData.getAuthor();
        // Without an author, attentionId is left out of the request, which is then sent without
        // it.
        if (author != null) {
            map.put("attentionId", author.getAppuserId() + "");
        }
        // This uses mData's own attention state, which freshNewsState sets from the server
        // response.
        if (mData.getAttentionState() == 1) {
            //取消关注
            map.put("state", "2");
        } else {
            //添加关注
            map.put("state", "1");
        }
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/attentionAppuser", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                freshNewsState();
                MyApplication.show(new Gson().fromJson(response, NetBean.class).getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Unlike collect(), failures here show the exception message instead of a string
                // resource.
                MyApplication.show(e.getMessage());
            }
        });
    }

    // 点赞
    private void agree() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        // Worked case: a like state of 1 sends state 2, and any other value sends state 1;
        // freshNewsState then re-selects the button.
        if (mData.getLikeState() == 1) {
            //取消点赞
            map.put("state", "2");
        } else {
            //点赞
            map.put("state", "1");
        }
        HttpUtls.getInstance(mActivity).post("https://news-api.example:8081/app/frontAPI/likeArticle", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                freshNewsState();
                MyApplication.show(new Gson().fromJson(response, NetBean.class).getMessage());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back presses are handled in order: first clear the input's focus, then step back through
        // the WebView history, and only then use the default back behaviour.
        if(input.hasFocus()){
            //清除输入框焦点，销毁软键盘
            input.clearFocus();
            // Moving focus to the WebView keeps the input from taking focus back.
            mWeb.requestFocus();
        }else{
            //如果回退
            if (mWeb.canGoBack()) {
                mWeb.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The exit is reported before the WebView and the base class are torn down.
        notifySBSdk(1);
        if (mWeb != null) {
            // The blank page is loaded before destroy so the current page stops running.
            mWeb.loadUrl("about:blank"); // clearView() should be changed to loadUrl("about:blank"), since clearView() is deprecated now
            mWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause pauses the page along with the activity, and onResume below resumes it.
        mWeb.onPause(); // 暂停网页中的视频播放
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.onResume(); // 恢复网页中的视频播放
    }

    @Override
    public View[] filterViewByIds() {
        // Hands only the bottom bar to the base class through this override.
        return new View[]{bottom};
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps the force-not-fullscreen flag for fullscreen and darkens the navigation
        // bar; portrait reverses both, and the colour change needs API 21.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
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
    protected int getLayoutId() {
        return R.layout.activity_web_vote;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Only the comment input's id is handed to the base class.
        return new int[]{R.id.input};
    }

}
