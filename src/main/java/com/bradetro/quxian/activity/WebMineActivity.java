/*
 * Shows one news item in a screen whose list holds a web page row, a header row and then pages of
 * comments loaded as the user scrolls. initData builds that list, reports the read, loads the
 * current user's like, collect and follow state, and asks for the first comment page. Taps go
 * through onViewClicked to like, collect, follow, delete, comment or share; each toggle request
 * then calls freshNewsState, which replaces mData with the server's copy and redraws the buttons.
 * The WebView owned by the adapter is paused, resumed and destroyed with the activity, and back
 * presses step through the page history before leaving.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class WebMineActivity extends BaseActivity<NewsBean> {


    /**
     * Follow button; when the author is the current user it becomes a delete button ("删除"), and
     * onViewClicked routes it to delete() instead of focus().
     */
    TextView mFocus;

    ImageView collect, agree, comment;
    View bottom;
    TextView agreeCount, open;
    ConstraintLayout title;
    TextView titleName;
    ImageView titleLeft, titleIcon, mMenu;
    RecyclerView rec;
    ProgressBar line;
    EditText input;
    LinearLayout handleRight;
    TextView sure;
    private PopupMenu mPopupMenu;
    private WebSettings mSettings;
    /**
     * Taken from mData once in initData; freshNewsState replaces mData but does not update this
     * field, so isSelf checks keep using the first author.
     */
    public Follower author;
    /**
     * Row 0 is the web row (type 1), row 1 is the header row (type 2), and comments from each page
     * are appended after them.
     */
    private ArrayList<CommentBean> datas;
    private CommentAdapter adapter;
    // 评论请求未返回时不再请求下一页
    private boolean loadingComment;
    ViewGroup container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }










    @Override
    protected void initData() {
        super.initData();

        // The title bar shows the author's nickname and a round avatar only when an author is
        // present.
        author = mData.getAuthor();
        if (author != null) {
            initTop(author.getNickname());
            Glide.with(mActivity).load(author.getPhoto()).apply(
                    new RequestOptions().circleCrop()).into(titleIcon);
        }
        if (UserManager.isSelf(author)) {
            mFocus.setSelected(true);
            mFocus.setText("删除");
        }
        // Any outType other than 1 hides the comment bar, the list with its web row and the follow
        // button, and shows the open button, which hands the link to an external app instead.
        if (mData.getOutType() != 1) {
            bottom.setVisibility(View.GONE);
            rec.setVisibility(View.GONE);
            mFocus.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        }

        // While the input has focus the send button replaces the right-side action icons;
        // onBackPressed relies on clearing focus to bring the icons back.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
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
        // Item taps are accepted but do nothing; the adapter also gets the container and progress
        // bar for its web row.
        adapter = new CommentAdapter(datas, new BaseRecAdapter.AdapterListener<CommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<CommentBean> holder, int position) {

            }

        });
        adapter.setContainer(container);
        adapter.setProgressBar(line);
        rec.setAdapter(adapter);

        rec.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑动到底部时加载下一页评论
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadComment();
                }
            }
        });

        // read, freshNewsState and loadComment are separate asynchronous requests and may return
        // in any order.
        read();

        freshNewsState();

        datas.clear();
        // The web row carries the article link in extra, and the adapter renders it as the page;
        // these two fixed rows must come before the first loadComment so comments land after them.
        CommentBean webBean = new CommentBean();
        webBean.setType(1);
        webBean.setExtra(mData.getLinkUrl());
        datas.add(webBean);

        CommentBean headBean = new CommentBean();
        headBean.setType(2);
        datas.add(headBean);

        loadComment();

    }

    /**
     * Asks the server for this user's view of the article and, on success, overwrites mData with
     * it, so later requests use the refreshed content id and states.
     */
    private void freshNewsState() {
        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());

        map.put("dataId", mData.getContentId() + "");

        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/achieveAppuserNewsInfo", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);


                NetBean<NewsBean> bean = new Gson().fromJson(response,
                        new TypeToken<NetBean<NewsBean>>() {
                        }.getType());

                if (bean != null && bean.getInfo() != null) {
                    mData = bean.getInfo();

                    int likeCount = mData.getLikeCount();
                    // Counts above 99 are capped for display, for example 150 shows "99+" while 42
                    // shows "42".
                    if (likeCount > 99) {
                        agreeCount.setText("99+");
                    } else {
                        agreeCount.setText(likeCount + "");
                    }

                    // A state of 1 marks the item as collected or liked; any other value clears
                    // the highlight.
                    collect.setSelected(mData.getCollectState() == 1);

                    agree.setSelected(mData.getLikeState() == 1);
                    if (UserManager.isSelf(author)) {
                        mFocus.setSelected(true);
                        mFocus.setText("删除");
                    } else {
                        // Attention state 1 means already followed: the button is unselected and
                        // reads "已关注"; otherwise it is selected and reads "+ 关注".
                        if (mData.getAttentionState() == 1) {
                            mFocus.setSelected(false);
                            mFocus.setText("已关注");
                        } else {
                            mFocus.setSelected(true);
                            mFocus.setText("+ 关注");
                        }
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
     * Requests the page given by getLoadpager and appends its comments after the rows already in
     * datas; the loadingComment flag drops calls made while a request is still out.
     */
    private void loadComment() {
        if (loadingComment) {
            return;
        }
        loadingComment = true;

        HashMap map = new HashMap();

        map.put("dataId", mData.getContentId() + "");
        map.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/achieveArticleCommentList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The flag is cleared on both success and failure so a later scroll can try again.
                loadingComment = false;

                NetBean<List<CommentBean>> bean = new Gson().fromJson(response,
                        new TypeToken<NetBean<List<CommentBean>>>() {
                        }.getType());

                List<CommentBean> list = bean.getInfo();

                if (list != null) {
                    datas.addAll(list);
                }

                if (list != null && !list.isEmpty()) {
                    // The new rows start at the old size; for example with the 2 fixed rows and a
                    // page of 10, datas grows to 12 and rows 2 to 11 are inserted.
                    adapter.notifyItemRangeInserted(datas.size() - list.size(), list.size());
                    // The page counter only moves on a non-empty page, so an empty last page is
                    // asked for again on the next scroll to the end.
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
     * Posts the comment text and shows the server's message; the input is cleared and loses focus
     * on any response, which also swaps the send button back out.
     */
    private void comment(String msg) {
        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        map.put("content", msg);
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/commentArticle", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                input.setText("");
                input.clearFocus();
                NetBean bean = new Gson().fromJson(response, NetBean.class);
                if (bean != null) {
                    MyApplication.show(bean.getMessage() + "");
                }


            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (e != null) {
                    MyApplication.show(e.getMessage() + "");
                }
            }

        });
    }

    /**
     * Fills the share sheet from mData, using the share URL for the title, page and site links and
     * the summary as text and comment.
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(mData.getTitle());
        // 标题链接
        String url = mData.getShareUrl();
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(mData.getSummary());
        String pic = mData.getPicsrc();
        if (!TextUtils.isEmpty(pic)) {
            // Only the first picture of a ";"-separated list is used; a value such as ";;" splits
            // into zero parts, so it falls back to the logo like an empty value does.
            String[] pics = pic.split(";");
            if (pics.length > 0) {
                oks.setImageUrl(pics[0]);
            } else {
                oks.setImageUrl("https://news.example:8081/app/plug-in-ui/project/download/img/logo.png");
            }
        } else {
            oks.setImageUrl("https://news.example:8081/app/plug-in-ui/project/download/img/logo.png");
        }
        oks.setUrl(url);
        oks.setComment(mData.getSummary());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(this);
        // The share is reported as soon as the sheet is shown, whatever the user then does with
        // it.
        shareNews();
    }

    private void collect() {


        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        // The request asks for the opposite of the current state: 1 (collected) sends "2",
        // anything else sends "1"; the follow-up freshNewsState updates mData so the next tap
        // flips it back.
        if (mData.getCollectState() == 1) {
            map.put("state", "2");
        } else {
            map.put("state", "1");
        }
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/collectArticle", map, new HttpUtls.RealCallback() {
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
                MyApplication.show(getString(R.string.handle_faild));
            }

        });

    }

    /**
     * Reports that the article was opened; the response is not used.
     */
    private void read() {
        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");

        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/readArticle", map, new HttpUtls.RealCallback() {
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
     * Reports a share to the server; the response is not used.
     */
    private void shareNews() {
        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");

        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/shareArticle", map, new HttpUtls.RealCallback() {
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
     * Single click handler for the bottom bar, title and input views, dispatched by view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_icon:
                //注意这里先同步一次作者的关注状态
                if (mData.getAuthor() != null) {
                    if (mData.getUserState() != null) {
                        mData.getAuthor().setAttentionState(mData.getUserState().getAttentionState());
                    }
                    mActivity.startActivityWithData(mData.getAuthor(), FollowerActivity.class);
                }
                break;
            case R.id.sure:
                if(UserManager.isLoginOr2login()) {
                    // Text is trimmed before checking, so blank input is refused, and the length
                    // limit counts trimmed characters: 160 passes, 161 is rejected.
                    String msg = input.getText().toString().trim();
                    if (TextUtils.isEmpty(msg)) {
                        MyApplication.show("请输入评论内容");
                        return;
                    }
                    if (msg.length() > 160) {
                        MyApplication.show("评论内容过长，请限制在160个字符内");
                        return;
                    }
                    comment(msg);
                }
                break;
            case R.id.open:
                // An empty link does nothing; an exception from starting the view intent, such as
                // when no app can handle the link, shows a message instead.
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
            case R.id.comment:
                // Moving focus to the list takes it off the input.
                rec.requestFocus();
                break;
            case R.id.agree:
                if(UserManager.isLoginOr2login()) {
                    agree();
                }
                break;
            case R.id.collect:
                if(UserManager.isLoginOr2login()) {
                    collect();
                }
                break;
            case R.id.menu:
                share();
                break;
            case R.id.focus:
                // The author sees delete, which is sent without the login check that the other
                // actions make.
                if (UserManager.isSelf(author)) {
                    delete();
                } else {
                    if(UserManager.isLoginOr2login()) {
                        focus();
                    }
                }
                break;
        }


    }

    /**
     * Deletes the current user's own post; a result of 200 returns code 200 with the launching
     * intent and closes the screen so the caller can react.
     */
    private void delete() {


        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");


        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/deleteMyRelease", map, new HttpUtls.RealCallback() {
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
     * Toggles following the author: attention state 1 sends "2", otherwise "1", and the author's
     * user id is only added when an author exists.
     */
    private void focus() {


        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());

        Follower follower = mData.getAuthor();
        if (follower != null) {
            map.put("attentionId", follower.getAppuserId() + "");
        }
        if (mData.getAttentionState() == 1) {
            map.put("state", 2 + "");
        } else {
            map.put("state", 1 + "");
        }

        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/attentionAppuser", map, new HttpUtls.RealCallback() {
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
     * Toggles the like using the same 1 to "2", else "1" rule as collect, then refreshes the
     * counts and highlight through freshNewsState.
     */
    private void agree() {


        HashMap map = new HashMap();
        map.put("appuserId",UserManager.getUserId());
        map.put("dataId", mData.getContentId() + "");
        if (mData.getLikeState() == 1) {
            map.put("state", "2");
        } else {
            map.put("state", "1");
        }

        HttpUtls.getInstance(mActivity).post("https://news.example:8081/app/frontAPI/likeArticle", map, new HttpUtls.RealCallback() {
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

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.input};
    }

    @Override
    public void onBackPressed() {
        //h5返回上一个页面
        //优先判断软键盘有没有被打开，是则优先隐藏软键盘
        WebView web = adapter.getmWeb();
        // The first back press with the input focused only clears that focus and hands it to the
        // web view; a later press walks back through the page history, and only when there is none
        // does the activity close.
        if (input.hasFocus()) {
            input.clearFocus();

            if (web != null) {
                web.requestFocus();
            }
        } else {
            if (web != null && web.canGoBack()) {

                web.goBack();

                return;
            } else {
                super.onBackPressed();
            }

        }


    }

    @Override
    protected void onDestroy() {
        // The page is switched to a blank one before destroy so it stops its content, and this
        // happens before super.onDestroy.
        WebView web = adapter.getmWeb();
        if (web != null) {
            web.loadUrl("about:blank");
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView web = adapter.getmWeb();
        if (web != null) {
            web.onPause();//不会再继续播放h5的视频，音频等
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView web = adapter.getmWeb();
        if (web != null) {
            // Restarts the page paused in onPause.
            web.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {

            // Landscape switches the window to fullscreen with a black navigation bar; portrait
            // undoes that and restores the bg color. setNavigationBarColor exists only from
            // Lollipop, hence the version check.
            case Configuration.ORIENTATION_LANDSCAPE://横屏

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
                }
                break;

            case Configuration.ORIENTATION_PORTRAIT://竖屏

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
                }
                break;
        }
    }

    @Override
    public View[] filterViewByIds() {
        return new View[]{bottom};
    }
}
