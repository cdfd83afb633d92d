/*
 * Plays one live item's video in a VideoView, shows its comments in a list and its description in
 * a WebView, and lets the user post comments and send gifts. initData wires the player, web view,
 * comment list and scroll listener, then starts a Handler loop that re-posts itself every DURATION
 * ms and pulls page 1 of comments while the screen is not paused. freshComments tunes DURATION
 * from what each poll returns, loadComments appends later pages when the scroll reaches the
 * bottom, and both share dataList and adapter. Playback errors show an overlay that clicks itself
 * to reload from lastPosition, and onPause and onResume save and restore that position. Gifts open
 * in a bottom popup that is built once and filled eight gifts to a page.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.GiftMenuPagerAdapter;
import com.bradetro.quxian.adapter.LiveCommentdapter;
import com.bradetro.quxian.adapter.OnItemClick;
import com.bradetro.quxian.bean.GiftBean;
import com.bradetro.quxian.bean.GiftResultBean;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.LiveCommentBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.IndicatorView;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.bradetro.quxian.views.VideoPlaySurface;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

//直播
public class LivePlay3Activity extends BaseActivity<LiveBean> {

    /**
     * ButterKnife fills the fields marked with BindView from the layout ids; the click handler at
     * the end of the class is bound the same way.
     */
    @BindView(R.id.watch_info)
    TextView watchInfo;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.live_comment)
    TextView liveComment;
    @BindView(R.id.live_des)
    TextView liveDes;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.mWeb)
    WebView mWeb;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.pro)
    ProgressBar pro;
    @BindView(R.id.error_handle)
    View errorHandle;
    @BindView(R.id.handle)
    LinearLayout handle;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.mine_scroll)
    ConsecutiveScrollerLayout mineScroll;
    @BindView(R.id.menu_full)
    ImageView menuFull;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.menu_parent)
    View menuParent;
    private WebSettings mSettings;
    private VideoPlaySurface surf;
    /**
     * Playback position in milliseconds, saved by onPause and by the error listener and used by
     * onResume and by the error retry to seek back.
     */
    public int lastPosition;
    public int lastOff;
    public MediaPlayer mPlayer;
    public RecyclerView giftRec;
    public Thread thread;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play2_edit;
    }



    @Override
    public boolean isDarkStatus() {
        return false;
    }

    /**
     * Built on the first showGift call and reused after that, so its views and adapter are created
     * only once.
     */
    public PopupWindow basePopUpWindow;

    private GiftMenuPagerAdapter menuPagerAdapter;

    @Override
    public View[] filterViewByIds() {
        return new View[]{sure, gift};
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.input};
    }
    /**
     * The orientation is read from the current resources rather than from newConfig, and only
     * portrait and landscape swap the layout; any other value leaves the content as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //按屏幕方向切换布局
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_live_play2_edit);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_play2_edit_land);
        }
    }

    private boolean scrollAble = true;

    @Override
    protected void initData() {
        super.initData();
        // The read count from the live item is shown with a "people watching" suffix.
        watchInfo.setText(mData.getReadNum() + "人观看中");

        // The comment tab starts selected, matching the list being visible and the web page
        // hidden.
        liveComment.setSelected(true);
        liveDes.setSelected(false);
        // With gifts enabled the gift button takes the send button's place; the focus listener
        // below swaps them back while the input is being edited.
        if (mData.getIsGift()==1){
            gift.setVisibility(View.VISIBLE);
            sure.setVisibility(View.GONE);
        }else {
            sure.setVisibility(View.VISIBLE);
            gift.setVisibility(View.GONE);
        }

            initVideo();
        initWeb();
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new PaddingItemDecoration(mActivity, 5, R.color.white));

        dataList = new ArrayList<LiveCommentBean>();
        adapter = new LiveCommentdapter(dataList, new BaseRecAdapter.AdapterListener<LiveCommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LiveCommentBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LiveCommentBean> holder, int position) {

            }
        });
        rec.setAdapter(adapter);
        // This fires on every vertical scroll change, so each event at the top sends a new page-1
        // request and each event at the bottom sends a load-more request.
        mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY) {
                //判断是否滚动到顶部或底部
                //判断是否要下拉刷新或加载
                if (mineScroll.isScrollTop()){
                    //下拉刷新
                    freshComments();
                }else if (mineScroll.isScrollBottom()){
                    //加载更多
                    loadComments();
                }
            }
        });
        // Starts the polling loop. The first message is handled at once, and each handling posts
        // the next message DURATION ms later.
        mHandler.sendEmptyMessage(FRESH_COMMENT);
        // Only gift-enabled items swap buttons. Gaining focus shows the send button, and losing it
        // brings the gift button back.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mData.getIsGift()==1) {
                    if (hasFocus) {
                        sure.setVisibility(View.VISIBLE);
                        gift.setVisibility(View.GONE);
                    } else {
                        sure.setVisibility(View.GONE);
                        gift.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Reports the view to the server; the response is not used.
        readLive();
    }

    /**
     * Configures the description WebView with JavaScript on and a cache-first load mode, then
     * attaches the shared chrome and page clients.
     */
    private void initWeb() {
        mSettings = mWeb.getSettings();
        //支持js
        mSettings.setJavaScriptEnabled(true);
        //设置网页缓存模式
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏缩放控件
        mSettings.setDisplayZoomControls(false);
        //自适应屏幕
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        mWeb.loadUrl(mData.getLinkUrl());

        mWeb.setWebChromeClient(new NormalWebChrome());
        mWeb.setWebViewClient(new NormalWebClient());
        mWeb.loadUrl(mData.getContentUrl());

    }

    private void readLive() {
        Map<String, String> maps = new HashMap<>();
        // The live id is sent under the key dataId for this endpoint.
        maps.put("dataId", mData.getLiveId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/readLive", maps,
                new HttpUtls.RealCallback() {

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

    //下拉刷新
    private void freshComments() {
        Map<String, String> maps = new HashMap<>();
        maps.put("liveId", mData.getLiveId() + "");
        maps.put("page", "1");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveLiveChatList", maps, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                //页面已销毁（如旋转屏幕）时控件已解绑，迟到的结果不再处理
                if (rec == null) {
                    return;
                }
                // The whole body is parsed as a NetBean wrapping a list of comments, and only
                // result 200 changes any state.
                NetBean<List<LiveCommentBean>> bean = new Gson().fromJson(json, new TypeToken<NetBean<List<LiveCommentBean>>>() {
                }.getType());
                if (bean.getResult() == 200) {
                    List<LiveCommentBean> list = bean.getInfo();
                    //没有新评论时加大间隔（最长30秒），有新评论时恢复
                    if (list == null || list.isEmpty()) {
                        // An empty poll doubles the wait up to the cap. Starting from 2000,
                        // repeated empty polls give 4000, 8000, 16000, and then 30000 because
                        // 32000 is capped.
                        DURATION = Math.min(DURATION * 2, 30000);
                    } else {
                        int size = dataList.size();
                        // Walking the response from its last item to its first and inserting each
                        // at index 0 keeps the response order at the top. For [A,B,C], C goes in
                        // first, then B, then A, which leaves A,B,C ahead of the older items.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            LiveCommentBean liveCommentBean = list.get(i);
                            // contains relies on LiveCommentBean's equals to spot comments already
                            // in the list.
                            if (!(dataList.contains(liveCommentBean))) {
                                dataList.add(0, liveCommentBean);
                            } else {
                                // Each comment already held adds one second. A poll of 20 known
                                // comments starting from 2000 raises the wait to 22000.
                                DURATION = Math.min(DURATION + 1000, 30000);
                            }
                        }
                        // Any new comment resets the wait to 2000 and overrides the increments
                        // made above, so a mixed poll still polls quickly.
                        if (dataList.size() > size) DURATION = 2000;

                    }
                    adapter.notifyDataSetChanged();
                    // The list jumps to the top after every successful poll so the newest comments
                    // stay visible.
                    rec.scrollToPosition(0);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }


    //加载更多
    private void loadComments() {
        Map<String, String> maps = new HashMap<>();
        maps.put("liveId", mData.getLiveId() + "");
        maps.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveLiveChatList", maps, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // This callback does not check whether rec is still bound before touching the
                // list.
                NetBean<List<LiveCommentBean>> bean = new Gson().fromJson(json, new TypeToken<NetBean<List<LiveCommentBean>>>() {
                }.getType());
                if (bean.getResult() == 200) {
                    List<LiveCommentBean> list = bean.getInfo();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            LiveCommentBean liveCommentBean = list.get(i);
                            if (!(dataList.contains(liveCommentBean))) {
                                dataList.add(liveCommentBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (list!=null&&list.size()>0) {
                        // The page counter moves on only when the page had items, so an empty page
                        // is requested again the next time the bottom is reached.
                        curPager++;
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
     * Set to true on each touch down on the video.
     */
    private boolean isVideoDown;

    /**
     * Shows the loading spinner and hides the play button until the first prepare or info event
     * updates them.
     */
    private void initVideo() {
        play.setVisibility(View.GONE);
        pro.setVisibility(View.VISIBLE);
        // A touch down toggles the menu overlay, and showing it schedules a hide after 3000 ms.
        // Returning false lets the VideoView still handle the touch, for example to show its
        // MediaController.
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isVideoDown = true;
                    if (menuParent.getVisibility() == View.VISIBLE) {
                        menuParent.setVisibility(View.GONE);
                    } else {
                        menuParent.setVisibility(View.VISIBLE);
                        video.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed hide can run after the views have been unbound,
                                // hence the null check.
                                if (menuParent != null) {
                                    menuParent.setVisibility(View.GONE);
                                }
                            }
                        }, 3000);
                    }
                }
                return false;
            }
        });

        // The path is prepared asynchronously, and playback starts here once it is ready, also
        // clearing the error flag and hiding the spinner.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {// 异步的准备监听器
                errorHappened = false;
                pro.setVisibility(View.GONE);
                mp.start();// 开始播放视频
            }
        });

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.VISIBLE);
            }
        });

        // Saves the position, shows the error overlay, and after 500 ms clicks it, which runs the
        // reload branch of onViewClicked. Returning true marks the error as handled, so VideoView
        // shows no error dialog of its own and the completion listener is not called.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                errorHappened = true;
                lastPosition = mp.getCurrentPosition();
                errorHandle.setVisibility(View.VISIBLE);
                errorHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorHandle.performClick();
                    }
                },500);
                return true;
            }
        });
        // The spinner follows the buffering start and end events. Any info event hides the play
        // button if playback is running and also hides the error overlay.
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) { // 开始缓存，暂停播放
                    pro.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { // 缓存完成，继续播放
                    pro.setVisibility(View.GONE);
                }
                if (mp.isPlaying()) {
                    play.setVisibility(View.GONE);
                }
                errorHandle.setVisibility(View.GONE);
                return true;
            }

        });
        // Only paths ending in mp4 get a MediaController with seek controls; other paths play
        // without one.
        if (mData != null) {
            String path = mData.getVideoUrl();
            video.setVideoPath(path);
            if (path.endsWith("mp4")){
                video.setMediaController(new MediaController(mActivity));
            }
        }
    }

    /**
     * Returns a frame chosen by the retriever for a network video, or null when the data source is
     * rejected with an IllegalArgumentException.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                retriever.setDataSource(videoUrl, new HashMap());
            else
                retriever.setDataSource(videoUrl);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release sits in its own try inside finally so the retriever is released whether or
            // not a frame was read.
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    /**
     * Set to true by the error listener and cleared when the player is prepared again.
     */
    private boolean errorHappened;
    @Override
    protected void onPause() {
        super.onPause();
        // Setting paused makes the polling handler skip its requests while it keeps re-posting
        // itself at the current interval.
        paused=true;
            lastPosition = video.getCurrentPosition();
        if (video != null && video.isPlaying()) {
            video.pause();//暂停播放
            play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeks back to the saved position when there is one but does not call start, so playback
     * stays stopped until the play button is tapped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (video != null) {
            if (lastPosition > 0) {//判断上次退出时的播放位置
                video.seekTo(lastPosition);//从上次的播放位置开始播放
            }
        }
    }

    /**
     * On the first call this builds the popup: a ViewPager of gift pages, an indicator, and a
     * close button. Each call reloads the gift list and shows the popup at the bottom of the
     * comment list's parent.
     */
    private void showGift() {
        //每页显示8个礼物
        gifts = new ArrayList<List<GiftBean>>();
        if (basePopUpWindow == null) {
            View menuView = LayoutInflater.from(mActivity).inflate(R.layout.gift_layout, null);
            basePopUpWindow = new PopupWindow(menuView, FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside touch so that a tap outside the
            // popup dismisses it.
            basePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.color.trans));
            basePopUpWindow.setOutsideTouchable(true);
            //动画效果 从底部弹起
            basePopUpWindow.setAnimationStyle(R.style.pop_anim_style);
            ViewPager pager = menuView.findViewById(R.id.menu_pager);
            IndicatorView indicate = menuView.findViewById(R.id.indicate);
            menuView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (basePopUpWindow.isShowing()) {
                        basePopUpWindow.dismiss();
                    }
                }
            });
            menuPagerAdapter = new GiftMenuPagerAdapter(mActivity, gifts);
            menuPagerAdapter.setItemClick(new OnItemClick<GiftBean>() {
                @Override
                public void onItemClick(int pos, final GiftBean item) {
                    // A gift is sent only when the user is logged in and can afford it. Otherwise
                    // a short-balance toast is shown and VipActivity opens.
                    if (UserManager.isLoginOr2login()) {
                        if (checkCoin(item)) {
                            sendGift(item);
                        } else {
                            //充值 或提示
                            MyApplication.show("金币不足，请充值");
                            Intent i=new Intent(mActivity, VipActivity.class);
                            mActivity.startActivity(i);
                        }
                    }
                }
            });
            pager.setAdapter(menuPagerAdapter);
            indicate.setUpWithViewPager(pager);
        }

        loadGifts();
        basePopUpWindow.showAtLocation(((ViewGroup) rec.getParent()), Gravity.BOTTOM, 0, 0);

    }

    /**
     * False for a null gift; a gift costing exactly the user's score passes, e.g. 100 <= 100.
     */
    private boolean checkCoin(GiftBean item) {
        return item != null && item.getScore() <= MyApplication.cUser.getScore();

    }

    /**
     * Sends one unit of the chosen gift. On any response it refreshes the comments and shows the
     * server's message, and on failure it shows the exception message.
     */
    private void sendGift(GiftBean item) {
        Map<String, String> maps = new HashMap<>();
        maps.put("appuserId", UserManager.getUserId());
        maps.put("liveId", mData.getLiveId()+"");
        maps.put("giftId", item.getGiftId() + "");
        maps.put("num", 1 + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/giftLive", maps,
                new HttpUtls.RealCallback() {

                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        freshComments();
                        // Only the message is needed here, so the body is parsed with the raw
                        // NetBean class and no type token.
                        NetBean<JsonObject> result = new Gson().fromJson(json, NetBean.class);
                        MyApplication.show(result.getMessage());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(e.getMessage());
                    }
                });
    }

    public List<List<GiftBean>> gifts;

    /**
     * Fetches the gift list for the current user and splits it into pages of eight for the pager
     * adapter.
     */
    private void loadGifts() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveGiftList", maps,
                new HttpUtls.RealCallback() {


                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        NetBean<GiftResultBean> bean = new Gson().fromJson(json, new TypeToken<NetBean<GiftResultBean>>() {
                        }.getType());
                        if (bean.getResult() == 200) {
                            List<GiftBean> list = bean.getInfo() != null ? bean.getInfo().getList() : null;
                            if (list != null) {
                                gifts.clear();
                                // The page count rounds up. With 19 gifts, ceil(19 / 8f) = 3, and
                                // the loop below fills pages of 8, 8 and 3.
                                int pageCount = (int) Math.ceil(list.size() / 8f);
                                //按每页8个分页

                                for (int page = 0; page < pageCount; page++) {
                                    List<GiftBean> listPager = new ArrayList<>();
                                    for (int i = page * 8; i < (page + 1) * 8 && i < list.size(); i++) {
                                        listPager.add(list.get(i));
                                    }
                                    gifts.add(listPager);
                                }
                            }
                            // The adapter is notified on any 200 result, including one with no
                            // gift list, in which case the pages are left as they were.
                            menuPagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
    }



    /**
     * While the input has focus, Back only clears it and moves focus to the video, which also
     * swaps the gift button back in; a second Back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (input.hasFocus()) {
            input.clearFocus();
            video.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back, R.id.live_comment, R.id.live_des, R.id.sure, R.id.gift, R.id.play, R.id.menu_full,R.id.error_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:


                onBackPressed();

                break;
            // The two tabs switch between the comment list and the web page, and the active tab
            // gets the larger text size, 16 against 15.
            case R.id.live_comment:
                liveComment.setSelected(true);
                liveDes.setSelected(false);
                liveComment.setTextSize(16f);
                liveDes.setTextSize(15f);
                rec.setVisibility(View.VISIBLE);
                mWeb.setVisibility(View.GONE);
                break;
            case R.id.live_des:
                liveComment.setSelected(false);
                liveDes.setSelected(true);
                liveComment.setTextSize(15f);
                liveDes.setTextSize(16f);
                rec.setVisibility(View.GONE);
                mWeb.setVisibility(View.VISIBLE);
                break;
            case R.id.sure:
                String content = input.getText().toString().trim();
                //过滤空字符串
                Pattern p = Pattern.compile("\\s*|\t|\r|\n+");
                Matcher m = p.matcher(content);
                content = m.replaceAll("");
                if (TextUtils.isEmpty(content)) {
                    MyApplication.show("请输入评论内容");
                } else {
                    if (content.length() > 60) {
                        MyApplication.show("评论内容过长，请限制在60个字符以内");
                        return;
                    }
                    // Posting requires a logged-in user; otherwise nothing is sent.
                    if (UserManager.isLoginOr2login()){
                        comment(content);

                    }
                }
                break;
            case R.id.gift:
                if (UserManager.isLoginOr2login()){
                    // The gift branch checks both login and the item's gift flag before opening
                    // the popup.
                    if (mData.getIsGift() == 1) {
                        showGift();
                    } else {
                        MyApplication.show("该内容不支持打赏");
                    }
                }
                break;
            case R.id.menu_full:
                // Requests landscape orientation, which leads to onConfigurationChanged swapping
                // in the landscape layout.
                change(true);
                break;
            // Reached by a tap or by the automatic click from the error listener. It resets the
            // video path, seeks to the saved position and starts, showing the spinner until
            // prepare or buffering events hide it.
            case R.id.error_handle:
                errorHandle.setVisibility(View.GONE);
                pro.setVisibility(View.VISIBLE);
                video.setVideoPath(mData.getVideoUrl());
                video.seekTo(lastPosition);
                video.start();

                break;
            case R.id.play:
                // Starts playback only when it is stopped, hiding the play button first.
                if (video != null && !video.isPlaying()) {
                    play.setVisibility(View.GONE);
                    //如果当前没有播放，那么开始播放
                    video.start();


                }
                break;
        }
    }


    /**
     * true requests landscape and false requests portrait.
     */
    public void change(boolean isFull) {
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏

        }
    }

    /**
     * Posts the trimmed comment. Any response clears and unfocuses the input, shows a success
     * toast and refreshes the list so the new comment can appear.
     */
    private void comment(String content) {
        Map<String, String> maps = new HashMap<>();
        maps.put("appuserId",UserManager.getUserId());
        maps.put("liveId",mData.getLiveId()+"");
        maps.put("content",content);
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/commentLive",
                maps, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        input.setText("");
                        input.clearFocus();
                        MyApplication.show("评论成功");
                        freshComments();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops the polling loop; without this it would keep
        // re-posting itself after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Polling interval in milliseconds. It starts at 2000, is changed only by freshComments, and
     * never exceeds 30000.
     */
    private  int DURATION=2000;
    /**
     * The Handler is created on the thread that builds the activity and uses that thread's looper.
     * Every message is treated as a poll tick whatever its what code, and each tick schedules the
     * next one.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!paused) {
                freshComments();
            }
            mHandler.sendEmptyMessageDelayed(FRESH_COMMENT, DURATION);
            return true;
        }
    });
    private boolean paused = false;
    /**
     * Message code used to start the polling loop.
     */
    public static final int FRESH_COMMENT = 112;
    public LiveCommentdapter adapter;
    /**
     * Shared by freshComments, which inserts at the front, and loadComments, which appends at the
     * end; both notify the adapter after changing it.
     */
    public ArrayList<LiveCommentBean> dataList;
}
