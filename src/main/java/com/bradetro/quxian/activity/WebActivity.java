/*
 * Shows one news article as a comment list whose first row holds the article's web content (its
 * link URL), followed by a comment header row and pages of comments loaded on demand. initData
 * wires up the views, sends a read record, fetches the reader's like, collect and follow state,
 * and requests the first comment page; reaching the bottom of the list requests the next one. The
 * like, collect and follow actions post the opposite of the current state, then call
 * freshNewsState, which replaces mData with the server copy and redraws those buttons. The WebView
 * belongs to the adapter, and this activity passes back presses, pause, resume and destroy on to
 * it.
 */
package com.bradetro.quxian.activity;

import android.Manifest;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * mData, mActivity, curPager and getLoadpager come from the generic base class; mData starts as
 * the article passed in and is swapped for the server copy each time freshNewsState succeeds.
 */
public class WebActivity extends BaseActivity<NewsBean> {
    
    
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.handle_right)
    LinearLayout handleRight;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.line)
    ProgressBar line;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.agree_count)
    TextView agreeCount;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.menu)
    ImageView mMenu;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.title_icon)
    ImageView titleIcon;
    @BindView(R.id.focus)
    TextView mFocus;
    
    private WebSettings mSettings;

    /**
     * Backing list shared with CommentAdapter: index 0 is the type-1 web row, index 1 the type-2
     * header, and comments are appended after them in page order.
     */
    private ArrayList<CommentBean> datas;
    private CommentAdapter adapter;
    /**
     * Read from mData once in initData; later replacements of mData do not update it.
     */
    public Follower author;
    private PopupMenu mPopupMenu;
    /**
     * onPause and onResume read adapter, which is only assigned inside initData, so they skip the
     * WebView until this flag is set.
     */
    private boolean inited;
    // 评论请求未返回时不再请求下一页
    private boolean loadingComment;

    @Override
    protected void initData() {
        super.initData();
        // Set before anything else so lifecycle callbacks that arrive while initData is still
        // running already see it.
        inited = true;
        // Type 0 records opening the article; onDestroy sends type 1 for leaving it.
        notifySBSdk(0);
        author = mData.getAuthor();
        // With no author the title name and icon stay unset, and the icon click handler also does
        // nothing.
        if (author != null) {
            initTop(author.getNickname());
            Glide.with(mActivity).load(author.getPhoto())
                .apply(new RequestOptions().circleCrop())
                .into(titleIcon);
        }
        // 外链
        if (mData.getOutType() != 1) {
            // 不是正文
            bottom.setVisibility(View.GONE);
            // Hiding the list hides the in-app web row as well as the comments, so for these
            // articles the open button is the only way to see the link.
            rec.setVisibility(View.GONE);
            mFocus.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        }
        // While the input has focus the send button replaces the like/collect group, and clearing
        // focus swaps them back; comment() and onBackPressed rely on this by calling clearFocus.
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
        
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        datas = new ArrayList<>();
        
        // Both callbacks are empty, so tapping or long-pressing a comment does nothing.
        adapter = new CommentAdapter(datas, new BaseRecAdapter.AdapterListener<CommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {
                
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {

            }
        });
        // 进度条加载
        adapter.setContainer(container);
        adapter.setProgressBar(line);
        rec.setAdapter(adapter);
        // Once scrolling stops and the list cannot move further down (canScrollVertically(1) is
        // false), the next comment page is requested. The loadingComment flag drops repeats while
        // a request is still in flight.
        rec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.canScrollVertically(1) == false) {// 加载更多
                        loadComment();
                    }
                }
            }
        });
        //阅读
        read();

        //请求网络获取数据
        freshNewsState();
        //清空itmes数据
        datas.clear();

        // The two fixed rows must be added before loadComment runs, because its insert range
        // assumes comments come after them.
        CommentBean webBean = new CommentBean();
        webBean.setType(1);
        webBean.setExtra(mData.getLinkUrl());
        datas.add(webBean);
        // 评论标题
        CommentBean headBean = new CommentBean();
        headBean.setType(2);
        datas.add(headBean);
        
        // Loads the first page; datas already holds the two fixed rows, so the comments start at
        // index 2.
        loadComment();
    }

    private void notifySBSdk(int type) {
        // Content id and type are turned into strings with string concatenation; the category is
        // always the fixed news label.
        StatisticsMainInit.newsInfoVisit(UserManager.getPhone(), mData.getContentId() + "", mData.getTitle(), "新闻",type + "");
    }

    /**
     * Posts the user and article ids; on result 200 with a non-null info the whole mData is
     * replaced, so later toggles read the new like, collect and attention states. Any other
     * response or a failure leaves mData and the buttons as they were.
     */
    private void freshNewsState() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/achieveAppuserNewsInfo",
                     params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        NetBean<NewsBean> bean = new Gson().fromJson(response, new TypeToken<NetBean<NewsBean>>() {
                        }.getType());
                        if (bean != null && bean.getResult() == 200 && bean.getInfo() != null) {
                            mData = bean.getInfo();
                            // The counter is capped for display: 150 shows "99+", 99 shows "99".
                            int count = mData.getLikeCount();
                            if (count > 99) {
                                agreeCount.setText("99+");
                            } else {
                                agreeCount.setText(count + "");
                            }
                            collect.setSelected(mData.getCollectState() == 1);
                            agree.setSelected(mData.getLikeState() == 1);
                            // The follow button's selected state is inverted: followed shows "已关注"
                            // unselected, and not followed shows "+ 关注" selected.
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
     * Requests the page returned by getLoadpager. curPager only advances when a non-empty page
     * arrives, so an empty or failed page is asked for again on the next scroll to the bottom.
     */
    private void loadComment() {
        if (loadingComment) {
            return;
        }
        loadingComment = true;
        //请求网络
        HashMap<String, String> params = new HashMap<>();
        params.put("dataId", mData.getContentId() + "");
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/achieveArticleCommentList",
                        params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Cleared before parsing so that a later scroll can request again whatever
                        // this response contains.
                        loadingComment = false;
                        NetBean<List<CommentBean>> bean = new Gson().fromJson(response,
                                new TypeToken<NetBean<List<CommentBean>>>() {
                                }.getType());

                            List<CommentBean> comments = bean.getInfo();
                            if (comments != null && !comments.isEmpty()) {
                                datas.addAll(comments);
                                // Notifies only the appended range: with 2 rows present and 10
                                // comments arriving, size becomes 12 and items 2 through 11 are
                                // reported as inserted.
                                adapter.notifyItemRangeInserted(datas.size() - comments.size(), comments.size());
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
     * Logs the comment to the statistics SDK before posting it. On a response the input is emptied
     * and unfocused, which brings the like/collect group back. The list is not reloaded, so the
     * new comment only appears if a later page load returns it.
     */
    private void comment(String content) {
        StatisticsMainInit.commentaryLog(UserManager.getPhone(),mData.getContentId()+"", mData.getTitle(), content);
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        params.put("content", content);
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/commentArticle", params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        input.setText("");
                        input.clearFocus();
                        // Any parsed message is shown as a toast; null text shows as the literal
                        // "null" because of the string concatenation.
                        NetBean bean = new Gson().fromJson(response, NetBean.class);
                        if (bean != null) {
                            MyApplication.show(bean.getMessage()+"");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On failure the input text and focus are kept, so the user can tap send
                        // again.
                        if (e != null) {
                            MyApplication.show(e.getMessage()+"");
                        }
                    }
                });
    }


    /**
     * 分享
     */
    private void share() {
        StatisticsMainInit.shareLog(UserManager.getPhone(),mData.getContentId()+"",mData.getTitle(),(int)(Math.random()*100%4));
        // Builds the share sheet from the current mData. The share URL is used as the title link,
        // the main link and the site link.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mData.getTitle());
        String url = mData.getShareUrl();
        oks.setTitleUrl(url);
        oks.setText(mData.getSummary());
        String img = mData.getPicsrc();
        if (!TextUtils.isEmpty(img)) {
            // picsrc may hold several image URLs separated by semicolons, and only the first is
            // shared: "a.jpg;b.jpg" gives a.jpg. A value of only separators such as ";" splits to
            // an empty array, so the default logo is used instead.
            String[] arrays = img.split(";");
            if (arrays.length > 0) {
                oks.setImageUrl(arrays[0]);
            } else {
                oks.setImageUrl("https://api.example:8081/app/plug-in-ui/project/download/img/logo.png");
            }
        } else {
            oks.setImageUrl("https://api.example:8081/app/plug-in-ui/project/download/img/logo.png");
        }
        oks.setUrl(url);
        oks.setComment(mData.getSummary());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(this);

        // 更新状态
        shareNews();
    }


    /**
     * Sends state 2 when the article is already collected (collectState 1) and 1 otherwise, which
     * toggles it. The button is not flipped locally; it waits for freshNewsState to re-read the
     * server state.
     */
    private void collect() {
        StatisticsMainInit.newsInfoCollect(UserManager.getPhone(),mData.getContentId()+"",mData.getTitle(), "0");
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        if (mData.getCollectState() == 1) {
            params.put("state",  "2");
        } else {
            params.put("state",  "1");
        }
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/collectArticle",
                        params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The state refresh starts before the toast, whatever the response says.
                        freshNewsState();
                        NetBean bean = new Gson().fromJson(response, NetBean.class);
                        MyApplication.show(bean.getMessage());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(getString(R.string.handle_faild));
                    }
                });
    }

    /**
     * Records a read of this article; both callbacks ignore the result.
     */
    private void read() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/readArticle",
                        params, new HttpUtls.RealCallback() {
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

    /**
     * Records a share of this article; both callbacks ignore the result.
     */
    private void shareNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/shareArticle",
                        params, new HttpUtls.RealCallback() {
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




    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.input};
    }


    /**
     * Like, collect, send and follow only run when UserManager.isLoginOr2login() returns true.
     * Share, open and the author icon work without a login check.
     */
    @OnClick({R.id.comment, R.id.agree, R.id.collect, R.id.sure, R.id.menu, R.id.open,R.id.focus,R.id.title_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment:
                // The comment icon only moves focus to the list; it does not focus the input.
                rec.requestFocus();
                break;
            case R.id.agree:                    //点赞
                if (UserManager.isLoginOr2login()) {
                    agree();
                }
                break;
            case R.id.collect:          //收藏
                if (UserManager.isLoginOr2login()) {
                    collect();
                }
                break;
            case R.id.sure:
                if (UserManager.isLoginOr2login()) {
                    //回复
                    String content;
                    // Input is trimmed before the checks, so "   " counts as empty. 160 characters
                    // are accepted and 161 are rejected.
                    content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        MyApplication.show("请输入评论内容");
                        return;
                    }
                    // 长度限制
                    if (content.length() > 160) {
                        MyApplication.show("评论内容过长，请限制在160个字符内");
                        return;
                    }
                    comment(content);
                }
                break;
            case R.id.menu:         //分享
                share();
                break;
            case R.id.open:
                // An empty link is ignored without a message. If no app can handle the VIEW
                // intent, startActivity throws and a toast is shown instead of a crash.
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
            case R.id.title_icon:
                if (mData.getAuthor() != null) {
                    // Copies the reader's follow state from userState onto the author bean before
                    // it is passed to FollowerActivity, so that screen opens with the same state.
                    if (mData.getUserState() != null) {
                        mData.getAuthor().setAttentionState(mData.getUserState().getAttentionState());
                    }
                    mActivity.startActivityWithData(mData.getAuthor(), FollowerActivity.class);
                }
                break;
            case R.id.focus:
                if (UserManager.isLoginOr2login()) {
                    focus();
                }
                break;
        }
    }
    
    /**
     * On result 200 it returns result code 200 with the launching intent and closes the screen.
     * Any other result only shows the server message.
     */
    private void delete(){
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/deleteMyRelease",
                        params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        NetBean bean = new Gson().fromJson(response, NetBean.class);
                        MyApplication.show(bean.getMessage());
                        if (bean.getResult() == 200) {
                            setResult(200, getIntent());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(e.getMessage());
                    }
                });
    }
    
    /**
     * attentionId is only added when the article has an author. state 2 unfollows when
     * attentionState is 1, and any other value sends 1 to follow.
     */
    private void focus(){
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        Follower author = mData.getAuthor();
        if (author != null) {
            params.put("attentionId", author.getAppuserId() + "");
        }
        if (mData.getAttentionState() == 1) {
            params.put("state",  "2");
        } else {
            params.put("state",  "1");
        }
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/attentionAppuser",
                        params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        freshNewsState();
                        NetBean bean = new Gson().fromJson(response, NetBean.class);
                        MyApplication.show(bean.getMessage());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(e.getMessage());
                    }
                });
    }
    
    /**
     * The statistics call gets the same toggle as the request: 2 when the article is already liked
     * (likeState 1), and 1 otherwise.
     */
    private void agree(){
        StatisticsMainInit.thumbsUpLog(UserManager.getPhone(),mData.getContentId()+"",mData.getTitle(), mData.getLikeState() == 1 ? 2 : 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId",UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        if (mData.getLikeState() == 1) {
            params.put("state",  "2");
        } else {
            params.put("state",  "1");
        }
        HttpUtls.getInstance(mActivity)
                .post("https://api.example:8081/app/frontAPI/likeArticle",
                        params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        freshNewsState();
                        NetBean bean = new Gson().fromJson(response, NetBean.class);
                        MyApplication.show(bean.getMessage());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(e.getMessage());
                    }
                });
    }

    /**
     * Back presses are handled in order: first they unfocus the input and hand focus to the
     * WebView, then they go back in the WebView's history, and only when it has no history do they
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        WebView web = adapter.getmWeb();
        if (input.hasFocus()) {
            input.clearFocus();
            if (web != null) {
                web.requestFocus();
            }
        } else {
            if (web != null && web.canGoBack()) {
                web.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The leave event is sent before teardown, while mData is still available.
        notifySBSdk(1);
        WebView web = adapter.getmWeb();
        if (web != null) {
            // The WebView is switched to a blank page before it is destroyed.
            web.loadUrl("about:blank");
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the WebView can suspend and restart its content along
        // with the activity.
        if (!inited) {
            return;
        }
        WebView web = adapter.getmWeb();
        if (web != null) {
            web.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inited) {
            return;
        }
        WebView web = adapter.getmWeb();
        if (web != null) {
            web.onResume();
        }
    }

    @Override
    public View[] filterViewByIds() {
        return new View[]{bottom};
    }

    /**
     * Landscape makes the window fullscreen and turns the navigation bar black, and portrait
     * restores the normal window and the background colour. Navigation bar colours are only set on
     * Lollipop and later, the first API level with setNavigationBarColor.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 取消全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 恢复全屏之前的其他设置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 取消拉伸标记
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
                }
                break;
        }
    }

    @Override
    public String[] requestPermissions() {
        // Returns write access to external storage as this screen's permission list for the base
        // class.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
