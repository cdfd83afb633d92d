/*
 * Plays one live or recorded stream from a LiveBean passed in the launching intent. In portrait, a
 * comment feed, a web description tab and a picture-live fragment sit beneath the video. onCreate
 * binds the views, sets up the VideoView listeners and the WebView, then starts a Handler loop
 * that polls the newest comments at a back-off interval; scrolling to the bottom pages older
 * comments in. The same Handler drives the seek-bar clock and a per-minute play heartbeat once the
 * video is prepared. Rotation is handled in onConfigurationChanged, which resizes the video from
 * its aspect ratio and refreshes mCurrentOrientation, which in turn steers back presses and
 * keyboard dismissal.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import cn.sharesdk.onekeyshare.OnekeyShare;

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
import com.bradetro.quxian.fragment.PictureLiveFragment;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.KeyBoardUtils;
import com.bradetro.quxian.utils.StatusBarUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.IndicatorView;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * All controls registered in onCreate share the single onClick switch below, and the message codes
 * that follow are consumed only by mHandler.
 */
public class LivePlayLandPortActivity extends BaseActivity implements OnClickListener {
    /**
     * Handler message that fetches the newest comments and reschedules itself after DURATION
     * milliseconds.
     */
    public static final int FRESH_COMMENT = 112;
    /**
     * Handler message that updates the elapsed-time label and seek bar every 500 ms, first posted
     * from the first onPrepared.
     */
    public static final int FRESH_PROGRESS = 113;
    /**
     * Handler message that sends a play statistic every 60 seconds while the video is playing,
     * first scheduled in onPrepared.
     */
    private static final int HEART_BEAT = 114;
    /**
     * Orientation last read by initDataPortrait; onBackPressed, change and dispatchTouchEvent
     * branch on it, so it has to be refreshed after each rotation.
     */
    public int mCurrentOrientation;
    public View inflate;
    TextView watchInfo;
    public View back;
    RecyclerView rec;
    TextView liveComment;
    TextView liveDes;
    TextView livePicture;
    WebView mWeb;
    FrameLayout fraCon;
    View errorHandle;
    View videoHandleContainer;
    VideoView video;
    ConsecutiveScrollerLayout mineScroll;
    /**
     * Count of consecutive playback errors; the error listener auto-retries while it is 3 or less,
     * and a buffering start resets it to 0.
     */
    private int errorCount;
    /**
     * Playback position in milliseconds, taken from the "lastPos" extra at start, saved on pause
     * and on error, and used to seek after prepare, resume and retry.
     */
    public int lastPosition;
    /**
     * Created on the first onPrepared only; while it is null, neither the seek bar setup nor the
     * progress loop has run, so a later prepare after a retry skips both.
     */
    public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    TextView sure;
    ImageView play;
    ImageView videoPause;
    ImageView gift;
    LinearLayout handle;
    EditText input;
    ImageView share;
    LinearLayout menu;
    ProgressBar pro;
    TextView videoTime1;
    TextView videoTime2;
    ImageView menuFull;
    AppCompatSeekBar videoSeek;
    /**
     * Gift list split into pages of at most 8 entries, one inner list per pager page, rebuilt by
     * loadGifts.
     */
    public List<List<GiftBean>> gifts;
    private GiftMenuPagerAdapter menuPagerAdapter;
    private WebSettings mSettings;
    /**
     * Live item from the "data" intent extra; almost every method dereferences it, so the activity
     * expects it to be present.
     */
    public LiveBean mData;
    public LivePlayLandPortActivity mActivity;
    public View videoBottom;
    /**
     * Comment rows shown by adapter, newest first; freshComments inserts at the front and
     * loadComments appends at the end.
     */
    public ArrayList<LiveCommentBean> dataList;
    public LiveCommentdapter adapter;
    public PopupWindow basePopUpWindow;
    /**
     * Set in onPause and cleared in onResume so the comment poll keeps rescheduling but skips its
     * request while the activity is in the background.
     */
    private boolean paused = false;
    /**
     * Comment poll interval in milliseconds, kept between 2000 and 30000 by freshComments and read
     * each time the next FRESH_COMMENT is scheduled.
     */
    private int DURATION = 2000;

    /**
     * Runs when the activity receives rotation changes itself: it switches the fullscreen flags
     * and navigation bar colour, resizes the video from videoRatio, then lets initDataPortrait
     * show or hide the panels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            //横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
                }
                if (null != video) {
                    ViewGroup.LayoutParams params = video.getLayoutParams();
                    // Landscape fills the screen height and derives the width; with a height of
                    // 1080 and the default ratio 1.78, the width becomes (int) 1922.4 = 1922.
                    params.width = (int) (UIUtils.getHeight(mActivity) * videoRatio);
                    params.height = UIUtils.getHeight(mActivity);
                    video.setLayoutParams(params);
                }
                break;
            //竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                //取消全屏设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg_light));
                }
                if (null != video) {
                    ViewGroup.LayoutParams params = video.getLayoutParams();
                    // Portrait fills the screen width and derives the height; a width of 1080 with
                    // ratio 1.78 gives (int) 606.7 = 606.
                    params.width = UIUtils.getWidth(mActivity);
                    params.height = (int) (UIUtils.getWidth(mActivity) / videoRatio);
                    video.setLayoutParams(params);
                }
                break;
            default:
                break;
        }
        // Runs after the resize so mCurrentOrientation matches the new configuration before any
        // back press or touch is handled.
        initDataPortrait();
    }

    /**
     * Reports a visit statistic for this live item; onCreate passes 0 and onDestroy passes 1.
     */
    private void notifySBSdk(int index) {
        StatisticsMainInit.newsInfoVisit(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), "直播", index + "");
    }

    /**
     * Order matters here: mData must be read before notifySBSdk, initVideo and initWeb use it, and
     * every view must be bound before initVideo attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mData = (LiveBean) getIntent().getSerializableExtra("data");

        notifySBSdk(0);

        // Resumes from the position that onPause stored into this same intent, or 0 when the
        // activity starts fresh.
        lastPosition = getIntent().getIntExtra("lastPos", 0);
        inflate = getLayoutInflater().inflate(R.layout.activity_live_play2_edit_port, null);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        setContentView(inflate);

        /**
         * video                视频播放器
         * rec                  评论区
         * mine_scroll          主滑动控件
         * live_comment         评论区入口按钮
         * live_des             图文区入口按钮
         * mWeb                  图文区
         * watch_info           观看的信息，如几人观看
         * fra_con              图片直播区
         * share                分享按钮
         * handle               处理按钮容器，如分享和输入框
         * input                输入框
         * sure                  提交按钮
         * gift                  礼物按钮
         * video_handle          视频处理按钮容器，如播放和暂停
         * error                视频播放错误监听落点
         * video_time1           视频进度条左侧时间
         * video_time2           视频进度条右侧时间
         * video_seek            视频进度条
         *
         **/
        video = findViewById(R.id.video);
        rec = findViewById(R.id.rec);
        mineScroll = findViewById(R.id.mine_scroll);
        liveComment = findViewById(R.id.live_comment);
        liveComment.setOnClickListener(this);
        liveDes = findViewById(R.id.live_des);
        liveDes.setOnClickListener(this);
        livePicture = findViewById(R.id.live_picture);
        livePicture.setOnClickListener(this);
        mWeb = findViewById(R.id.des);
        watchInfo = findViewById(R.id.watch_info);
        fraCon = findViewById(R.id.fra_con);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        handle = findViewById(R.id.handle);
        input = findViewById(R.id.input);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);
        gift = findViewById(R.id.gift);
        gift.setOnClickListener(this);
        videoHandleContainer = findViewById(R.id.video_handle);
        errorHandle = findViewById(R.id.error_handle);
        errorHandle.setOnClickListener(this);
        menu = findViewById(R.id.menu);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        menuFull = findViewById(R.id.menu_full);
        menuFull.setOnClickListener(this);
        play = findViewById(R.id.play);
        play.setOnClickListener(this);
        pro = findViewById(R.id.pro);
        videoPause = findViewById(R.id.video_pause);
        videoPause.setOnClickListener(this);
        videoTime1 = findViewById(R.id.video_time1);
        videoTime2 = findViewById(R.id.video_time2);
        videoSeek = findViewById(R.id.video_seek);
        videoBottom = findViewById(R.id.video_bottom);

        // View count label, shortened by getFormateString for large numbers.
        watchInfo.setText(String.format("%s人观看中", getFormateString(mData.getReadNum())));
        liveComment.setSelected(true);
        liveDes.setSelected(false);
        // Gift-enabled items show the gift button in place of the send button until the input
        // gains focus.
        if (1 == mData.getIsGift()) {
            gift.setVisibility(View.VISIBLE);
            sure.setVisibility(View.GONE);
        } else {
            sure.setVisibility(View.VISIBLE);
            gift.setVisibility(View.GONE);
        }


        initVideo();
        initWeb();

        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new PaddingItemDecoration(mActivity, 5, R.color.white));
        dataList = new ArrayList<>();
        adapter = new LiveCommentdapter(dataList, new BaseRecAdapter.AdapterListener<LiveCommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LiveCommentBean> holder, int pos) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LiveCommentBean> holder, int pos) {

            }
        });
        rec.setAdapter(adapter);

        // Reaching the top of the scroller reloads the newest page of comments; reaching the
        // bottom requests the next older page.
        mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollX, int scrollY) {
                if (mineScroll.isScrollTop()) {
                    //到顶
                    freshComments();
                } else if (mineScroll.isScrollBottom()) {
                    //到底
                    loadComments();
                }

            }
        });

        //评论刷新
        mHandler.sendEmptyMessage(FRESH_COMMENT);


        // On gift-enabled items, focus swaps the gift button for the send button and losing focus
        // swaps them back; items without gifts keep the send button throughout.
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (1 == mData.getIsGift()) {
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


        // Applies the portrait or landscape panel visibility for the orientation the activity
        // started in.
        initDataPortrait();
        // Reports the read to the server; the response is not used.
        readLive();
    }

    /**
     * Shortens large counts to two decimals: 123456 is above 10000, so it becomes 12.3456
     * formatted as "12.35" plus the ten-thousand unit. Values above 100000000 use the
     * hundred-million unit, and 10000 or less is printed as is.
     */
    private String getFormateString(int readNum) {
        if (readNum > 100000000) {
            return String.format("%.2f亿", readNum * 1.0 / 100000000);
        } else if (readNum > 10000) {
            return String.format("%.2f万", readNum * 1.0 / 10000);
        } else return readNum + "";
    }

    /**
     * Reads the current orientation into mCurrentOrientation and, in landscape, hides the input
     * bar and the scroller so only the video remains.
     */
    protected void initDataPortrait() {
        mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            handle.setVisibility(View.GONE);
            mineScroll.setVisibility(View.GONE);
        } else {
            handle.setVisibility(View.VISIBLE);
            mineScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures the description WebView with JavaScript, cache-first loading and pages scaled to
     * fit the view width.
     */
    private void initWeb() {
        mSettings = mWeb.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        // The link URL is requested before the chrome and view clients are attached, and the
        // content URL after them.
        mWeb.loadUrl(mData.getLinkUrl());
        mWeb.setWebChromeClient(new NormalWebChrome());
        mWeb.setWebViewClient(new NormalWebClient());
        mWeb.loadUrl(mData.getContentUrl());
    }

    private void readLive() {
        HashMap params = new HashMap();
        params.put("dataId", mData.getLiveId() + "");
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/readLive", params, new HttpUtls.RealCallback() {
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
     * Requests page 1 of the chat list and merges unseen comments at the top, adjusting DURATION
     * so the poll slows down while nothing new arrives.
     */
    private void freshComments() {
        HashMap params = new HashMap();
        params.put("liveId", mData.getLiveId() + "");
        params.put("page", "1");
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/achieveLiveChatList", params,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Gson gson = new Gson();
                        NetBean<List<LiveCommentBean>> netData = gson.fromJson(response, new TypeToken<NetBean<List<LiveCommentBean>>>() {
                        }.getType());

                        if (netData.getResult() == 200) {
                            List<LiveCommentBean> info = netData.getInfo();
                            // An empty or missing list doubles the interval (2000, 4000, 8000,
                            // 16000, then capped at 30000); any new row instead resets it to 2000
                            // after the loop.
                            if (info != null && !info.isEmpty()) {
                                int size = dataList.size();
                                // Walking the reply backwards while inserting at index 0 keeps the
                                // server order: a reply [A, B, C] becomes [A, B, C, older
                                // rows...].
                                for (int i = info.size() - 1; i >= 0; i--) {
                                    LiveCommentBean cmt = info.get(i);
                                    // Duplicates are found with contains, so detection depends on
                                    // LiveCommentBean equality; each already-known row adds one
                                    // second, so three repeats raise 2000 to 5000.
                                    if (!dataList.contains(cmt)) {
                                        dataList.add(0, cmt);
                                    } else {
                                        //数据相等，增加间隔，最长30秒
                                        DURATION = Math.min(DURATION + 1000, 30000);
                                    }
                                }
                                //有新评论，恢复间隔
                                if (dataList.size() > size) DURATION = 2000;
                            } else {
                                //没有数据，加大间隔，最长30秒
                                DURATION = Math.min(DURATION * 2, 30000);
                            }
                            // The list is scrolled back to the top after every successful poll so
                            // the newest comment stays in view.
                            adapter.notifyDataSetChanged();
                            rec.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
    }

    /**
     * Number of older pages merged so far; it starts at 0 and only loadComments advances it.
     */
    public int curPager;

    /**
     * Next page for loadComments, one past curPager: "1" before anything loads, "2" after one
     * non-empty page.
     */
    @Override
    public String getLoadpager() {
        return String.valueOf(curPager + 1);
    }

    /**
     * Appends an older page to the end of the list, skipping rows already present. It advances
     * curPager only when the page was non-empty, so an empty reply is asked for again with the
     * same page next time.
     */
    private void loadComments() {
        HashMap params = new HashMap();
        params.put("liveId", mData.getLiveId() + "");
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/achieveLiveChatList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<List<LiveCommentBean>> netData = gson.fromJson(response, new TypeToken<NetBean<List<LiveCommentBean>>>() {
                }.getType());

                if (netData.getResult() == 200) {
                    List<LiveCommentBean> info = netData.getInfo();
                    if (info != null) {
                        for (int i = 0; i < info.size(); i++) {
                            LiveCommentBean cmt = info.get(i);
                            if (!dataList.contains(cmt)) {
                                dataList.add(cmt);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (info != null && info.size() > 0) {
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
     * Video width divided by height, replaced on each prepare; 1.78 is used for the rotation
     * resize until then.
     */
    public double videoRatio = 1.78;


    /**
     * Wires the VideoView callbacks and sets the source; controls start with only the loading
     * spinner visible until onPrepared or onInfo changes them.
     */
    private void initVideo() {
        // A tap toggles the control overlay and, when it is shown, hides it again after 4 seconds;
        // returning false leaves the touch event unconsumed.
        video.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (videoHandleContainer.getVisibility() == View.VISIBLE) {
                        videoHandleContainer.setVisibility(View.GONE);
                    } else {
                        videoHandleContainer.setVisibility(View.VISIBLE);
                        video.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != videoHandleContainer)
                                    videoHandleContainer.setVisibility(View.GONE);
                            }
                        }, 4000);
                    }
                }
                return false;
            }
        });
        // On each prepare: logs a play, restarts the minute heartbeat, recomputes videoRatio from
        // the stream size, sets up the seek bar once, then seeks to lastPosition if set and starts
        // playback.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                StatisticsMainInit.livePlay(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), 60);
                // Removing before re-posting keeps a single heartbeat pending even when the video
                // is prepared again after an error retry.
                mHandler.removeMessages(HEART_BEAT);
                mHandler.sendEmptyMessageDelayed(HEART_BEAT, 60000);

                int duration = mp.getDuration();
                StatisticsMainInit.newsVideoPlay(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), duration, 0);

                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                videoRatio = videoWidth * 1.0 / videoHeight;

                // Seek bar and labels work in whole seconds: a 125000 ms duration sets the max to
                // 125 and the right label to "00:02:05".
                if (null == seekBarChangeListener) {
                    int durartion = video.getDuration();
                    videoTime2.setText(generateTime(durartion / 1000));
                    videoSeek.setMax(durartion / 1000);
                    mHandler.sendEmptyMessage(FRESH_PROGRESS);

                    seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek, and only while playing; the progress in
                            // seconds is converted back to milliseconds for seekTo.
                            if (fromUser) {
                                if (video != null && video.isPlaying()) {
                                    video.seekTo(progress * 1000);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    };
                    videoSeek.setOnSeekBarChangeListener(seekBarChangeListener);
                }
                videoHandleContainer.setVisibility(View.GONE);
                pro.setVisibility(View.GONE);
                if (lastPosition > 0) {
                    mp.seekTo(lastPosition);
                }
                mp.start();
            }
        });

        // At the end of the video the overlay stays visible with the play button, so the user can
        // start it again.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoHandleContainer.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                videoPause.setVisibility(View.GONE);
            }
        });

        // Keeps the failure position and shows the error tap target; for the first three errors it
        // retries by clicking that target after 300 ms, and from the fourth it shows an error
        // toast and leaves the retry to the user. Returning true marks the error as handled so no
        // completion callback follows.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                lastPosition = mp.getCurrentPosition();
                videoHandleContainer.setVisibility(View.VISIBLE);
                videoPause.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                pro.setVisibility(View.GONE);

                errorCount++;
                errorHandle.setVisibility(View.VISIBLE);

                if (errorCount > 3) {
                    MyApplication.show("加载视频错误");
                } else {
                    errorHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorHandle.performClick();
                        }
                    }, 300);
                }
                return true;
            }
        });

        // Buffering start shows the spinner and resets errorCount; buffering end shows the pause
        // button and hides the overlay after 3 seconds; any other info code syncs the play and
        // pause buttons with the player state and hides the error target.
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//视频缓冲加载开始时
                    errorCount = 0;
                    videoHandleContainer.setVisibility(View.VISIBLE);
                    pro.setVisibility(View.VISIBLE);
                    videoPause.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {//视频缓冲完成
                    pro.setVisibility(View.GONE);
                    videoPause.setVisibility(View.VISIBLE);
                    videoHandleContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoHandleContainer.setVisibility(View.GONE);
                        }
                    }, 3000);
                } else {
                    if (mp.isPlaying()) {
                        play.setVisibility(View.GONE);
                        pro.setVisibility(View.GONE);
                        videoPause.setVisibility(View.VISIBLE);
                    } else {
                        play.setVisibility(View.VISIBLE);
                        pro.setVisibility(View.GONE);
                        videoPause.setVisibility(View.GONE);
                    }
                    errorHandle.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // Only URLs beginning with "http" are played; a path ending in "mp4" is treated as a
        // seekable file and shows the bottom time bar, while anything else hides it as a live
        // stream.
        if (mData != null) {
            String videoUrl = mData.getVideoUrl();
            if (null == videoUrl || !videoUrl.startsWith("http")) {
                MyApplication.show("直播地址错误");
            } else {
                video.setVideoPath(videoUrl);
                //rtmp or mp4
                if (videoUrl.endsWith("mp4")) {
                    videoBottom.setVisibility(View.VISIBLE);
                } else {
                    videoBottom.setVisibility(View.GONE);
                }
            }
        }
        play.setVisibility(View.GONE);
        videoPause.setVisibility(View.GONE);
        pro.setVisibility(View.VISIBLE);
    }

    /**
     * Formats seconds as hh:mm:ss with each part padded to two digits: 3725 gives 1 hour, 2
     * minutes, 5 seconds, so "01:02:05". Hours of 100 or more are printed in full.
     */
    public String generateTime(long totalSeconds) {
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        if (hours >= 10) {
            stringBuilder.append(hours);
        } else {
            stringBuilder.append(0).append(hours);
        }
        stringBuilder.append(":");
        if (minutes >= 10) {
            stringBuilder.append(minutes);
        } else {
            stringBuilder.append(0).append(minutes);
        }
        stringBuilder.append(":");
        if (seconds >= 10) {
            stringBuilder.append(seconds);
        } else {
            stringBuilder.append(0).append(seconds);
        }
        return stringBuilder.toString();
    }

    /**
     * Single main-thread Handler for the three self-rescheduling loops; each branch re-posts its
     * own message, so each loop runs until onDestroy clears the queue.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == FRESH_COMMENT) {
                // The interval is read at scheduling time, so a back-off set by the previous
                // response applies to the next poll.
                if (!paused) freshComments();
                mHandler.sendEmptyMessageDelayed(FRESH_COMMENT, DURATION);
            }
            if (msg.what == FRESH_PROGRESS) {
                // Only updates while playing, but keeps re-posting so the display picks up again
                // after a pause without a restart.
                if (video.isPlaying()) {
                    videoTime1.setText(generateTime(video.getCurrentPosition() / 1000));
                    videoSeek.setProgress(video.getCurrentPosition() / 1000);
                }
                mHandler.sendEmptyMessageDelayed(FRESH_PROGRESS, 500);
            }
            if (msg.what == HEART_BEAT) {
                if (video.isPlaying())
                    StatisticsMainInit.livePlay(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), 60);
                mHandler.sendEmptyMessageDelayed(HEART_BEAT, 60000);
            }
            return true;
        }
    });


    /**
     * Sends the leave statistic and drops every pending handler message and callback so none of
     * the loops runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        notifySBSdk(1);
        if (null != mHandler) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stores the position in the intent as "lastPos" so onCreate can resume from it, and pauses
     * the video with the play button shown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        lastPosition = video.getCurrentPosition();
        getIntent().putExtra("lastPos", lastPosition);

        if (null != video && video.isPlaying()) {
            video.pause();
            videoHandleContainer.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            videoPause.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
        }
    }

    /**
     * Seeks back to the saved position; it does not start playback itself, which is left to the
     * play button or a new prepare.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (null != video && lastPosition > 0) {
            video.seekTo(lastPosition);
        }
    }

    /**
     * Returns the same layout that onCreate inflates directly.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play2_edit_port;
    }

    /**
     * Builds the gift popup on first use and reuses it afterwards; gifts are requested from the
     * server on every show, and the popup is anchored to the bottom of the comment list's parent.
     */
    private void showGift() {
        initGift();
        if (null == basePopUpWindow) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.gift_layout, null);
            basePopUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            basePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.color.trans));
            //设置window以外的地方和窗口事件可响应
            basePopUpWindow.setOutsideTouchable(true);
            //设置进入退出动画
            basePopUpWindow.setAnimationStyle(R.style.pop_anim_style);
            ViewPager viewPager = view.findViewById(R.id.menu_pager);
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.width = UIUtils.getWidth(mActivity);
            // The pager is as tall as half the screen width, e.g. 540 px for a 1080 px wide
            // screen.
            params.height = (int) ((params.width) * 0.5);
            viewPager.setLayoutParams(params);

            IndicatorView indicate = view.findViewById(R.id.indicate);
            view.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (basePopUpWindow.isShowing()) {
                        basePopUpWindow.dismiss();
                    }
                }
            });
            menuPagerAdapter = new GiftMenuPagerAdapter(mActivity, gifts);
            // A tapped gift is sent only for a logged-in user who can afford it; otherwise the
            // user is told and taken to VipActivity.
            menuPagerAdapter.setItemClick(new OnItemClick<GiftBean>() {
                @Override
                public void onItemClick(int pos, GiftBean bean) {
                    if (UserManager.isLoginOr2login()) {
                        if (checkCoin(bean)) {
                            sendGift(bean);
                        } else {
                            MyApplication.show("金币不足，请充值");
                            Intent intent = new Intent(mActivity, VipActivity.class);
                            mActivity.startActivity(intent);
                        }
                    }
                }
            });
            viewPager.setAdapter(menuPagerAdapter);
            indicate.setUpWithViewPager(viewPager);
        }

        loadGifts();
        basePopUpWindow.showAtLocation((ViewGroup) rec.getParent(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * True when the gift costs no more than the current user's score; a null gift is rejected.
     */
    private boolean checkCoin(GiftBean bean) {
        return bean != null && bean.getScore() <= MyApplication.cUser.getScore();
    }

    /**
     * Sends one of the chosen gift, then refreshes the comments and shows the server message.
     */
    private void sendGift(GiftBean bean) {
        HashMap params = new HashMap();
        params.put("appuserId", UserManager.getUserId());
        params.put("liveId", mData.getLiveId() + "");
        params.put("giftId", bean.getGiftId() + "");
        params.put("num", "1");

        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/giftLive", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                freshComments();
                Gson gson = new Gson();
                NetBean netBean = gson.fromJson(response, NetBean.class);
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
     * Fetches the gift list and splits it into pages of 8: 19 gifts make ceil(19 / 8.0) = 3 pages
     * of 8, 8 and 3, and an empty list makes no pages.
     */
    private void loadGifts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/achieveGiftList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);

                Gson gson = new Gson();
                NetBean<GiftResultBean> netData = gson.fromJson(response, new TypeToken<NetBean<GiftResultBean>>() {
                }.getType());

                if (netData.getResult() == 200) {
                    GiftResultBean info = netData.getInfo();
                    List<GiftBean> list = info != null ? info.getList() : null;
                    if (list != null) {
                        gifts.clear();
                        int pageSize = 8;
                        int pages = (int) Math.ceil(list.size() / (pageSize * 1.0f));
                        for (int i = 0; i < pages; i++) {
                            ArrayList<GiftBean> arrayList = new ArrayList<>();
                            for (int j = i * pageSize; j < Math.min((i + 1) * pageSize, list.size()); j++) {
                                arrayList.add(list.get(j));
                            }
                            gifts.add(arrayList);
                        }
                    }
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
     * Replaces gifts with a new empty list before each popup show.
     */
    private void initGift() {
        gifts = new ArrayList<>();
    }

    /**
     * In portrait, a focused input only loses focus, passing it to the video so the focus listener
     * restores the gift button; otherwise the activity closes normally. In landscape, back rotates
     * to portrait instead of closing.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (input != null && input.hasFocus()) {
                input.clearFocus();
                video.requestFocus();
            } else {
                super.onBackPressed();
            }
        } else {
            change();
        }
    }

    /**
     * Logs the comment statistic and posts the text, then clears the input and refreshes the feed
     * so the new comment appears at the top.
     */
    private void comment(String content) {
        StatisticsMainInit.commentaryLog(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), content);

        HashMap params = new HashMap();
        params.put("appuserId", UserManager.getUserId());
        params.put("liveId", mData.getLiveId() + "");
        params.put("content", content);
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/commentLive", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                input.setText("");
                input.clearFocus();
                freshComments();

                Gson gson = new Gson();
                NetBean netBean = gson.fromJson(response, NetBean.class);
                if (netBean != null) {
                    MyApplication.show(netBean.getMessage() + "");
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
     * Requests the orientation opposite to mCurrentOrientation; onConfigurationChanged then
     * performs the layout switch.
     */
    public void change() {
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * One handler for every registered control; the tab cases keep exactly one of the comment,
     * description and picture panels visible, with the matching tab selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                if (video != null && !video.isPlaying()) {
                    play.setVisibility(View.GONE);
                    video.start();
                }
                break;
            case R.id.video_pause:
                if (video != null && video.isPlaying()) {
                    video.pause();
                    play.setVisibility(View.VISIBLE);
                    videoPause.setVisibility(View.GONE);
                }
                break;
            case R.id.gift:
                if (UserManager.isLoginOr2login()) {
                    if (mData.getIsGift() == 1) {
                        showGift();
                    } else {
                        MyApplication.show("该内容不支持打赏");
                    }
                }

                break;
            case R.id.share:
                share();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.menu_full:
                change();
                break;
            case R.id.live_comment:
                liveComment.setSelected(true);
                liveDes.setSelected(false);
                livePicture.setSelected(false);
                rec.setVisibility(View.VISIBLE);
                mWeb.setVisibility(View.GONE);
                fraCon.setVisibility(View.GONE);
                break;
            case R.id.live_des:
                liveComment.setSelected(false);
                liveDes.setSelected(true);
                livePicture.setSelected(false);
                rec.setVisibility(View.GONE);
                mWeb.setVisibility(View.VISIBLE);
                fraCon.setVisibility(View.GONE);
                break;
            case R.id.live_picture:
                liveComment.setSelected(false);
                liveDes.setSelected(false);
                livePicture.setSelected(true);
                rec.setVisibility(View.GONE);
                mWeb.setVisibility(View.GONE);
                fraCon.setVisibility(View.VISIBLE);
                // The picture fragment is added only the first time; later selections find it in
                // the container and just show it again.
                FragmentManager fm = getSupportFragmentManager();
                if (fm.findFragmentById(R.id.fra_con) != null) {
                    break;
                }
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                PictureLiveFragment fragment = new PictureLiveFragment();
                Bundle extras = new Bundle();
                extras.putSerializable("data", mData);
                fragment.setArguments(extras);
                fragmentTransaction.add(R.id.fra_con, fragment);
                fragmentTransaction.commit();
                break;
            // Retry path, also reached through performClick from the error listener: it reloads
            // the URL, seeks to the saved position and starts.
            case R.id.error_handle:
                errorHandle.setVisibility(View.GONE);
                pro.setVisibility(View.VISIBLE);
                video.setVideoPath(mData.getVideoUrl());
                video.seekTo(lastPosition);
                video.start();
                break;
            case R.id.sure:
                // The trimmed text has every whitespace character removed, so "a b" is sent as
                // "ab"; empty results and results longer than 60 characters are rejected before
                // the login check.
                String s = input.getText().toString().trim();
                String regEx = "\\s*|\t|\r|\n+";
                Pattern pattern = Pattern.compile(regEx);
                Matcher m = pattern.matcher(s);
                String result = m.replaceAll("");
                if (TextUtils.isEmpty(result)) {
                    MyApplication.show("请输入评论内容");
                    return;
                } else if (result.length() > 60) {
                    MyApplication.show("评论内容过长，请限制在60个字符以内");
                    return;
                }
                if (UserManager.isLoginOr2login()) {
                    comment(result);
                }
                break;
        }
    }

    /**
     * Logs a share statistic with an index from 0 to 3, opens the share dialog with this item's
     * title and share URL, then reports the share to the server through shareNews.
     */
    private void share() {
        StatisticsMainInit.shareLog(UserManager.getPhone(), mData.getLiveId() + "", mData.getTitle(), (int) ((Math.random() * 100) % 4));

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mData.getTitle());
        String shareUrl = mData.getShareUrl();
        oks.setTitleUrl(shareUrl);
        String slogan = getResources().getString(R.string.slogan);
        oks.setText(slogan);
        if (!TextUtils.isEmpty(mData.getVideoUrl())) {
            oks.setImageUrl("https://media-api.example:8081/app/plug-in-ui/project/download/img/logo.png");
        } else {
            oks.setImageUrl("https://media-api.example:8081/app/plug-in-ui/project/download/img/logo.png");
        }
        oks.setUrl(shareUrl);
        oks.setComment(slogan);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.show(this);


        //调用分享统计
        shareNews();
    }

    /**
     * Posts the share count for this item; the reply is not used.
     */
    private void shareNews() {
        HashMap params = new HashMap();
        params.put("appuserId", UserManager.getUserId());
        params.put("dataId", mData.getLiveId() + "");
        HttpUtls.getInstance(mActivity).post("https://media-api.example:8081/app/frontAPI/shareArticle", params, new HttpUtls.RealCallback() {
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
     * True when the event point lies strictly inside the on-screen bounds of any given view;
     * points on an edge do not count, and an empty or null array gives false.
     */
    @Override
    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) return false;
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                    && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the view is an EditText whose id is among ids.
     */
    @Override
    public boolean isFocusEditText(View view, int... ids) {
        if (view instanceof EditText) {
            EditText etTmp = (EditText) view;
            for (int id : ids) {
                if (etTmp.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears focus from the view when its id is one of ids; a null view or empty ids does nothing.
     */
    @Override
    public void clearViewFocus(View view, int... ids) {
        if (null != view && null != ids && ids.length > 0) {
            for (int id : ids) {
                if (view.getId() == id) {
                    view.clearFocus();
                    return;
                }
            }
        }
    }

    /**
     * In portrait, a touch down outside the send, gift and input views hides the keyboard and
     * clears focus from the input if it has it; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isTouchView(filterViewByIds(), ev)) return super.dispatchTouchEvent(ev);
                if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0)
                    return super.dispatchTouchEvent(ev);
                View v = getCurrentFocus();
                if (isFocusEditText(v, hideSoftByEditViewIds())) {
                    KeyBoardUtils.hide(this);
                    clearViewFocus(v, hideSoftByEditViewIds());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Views whose touches must not dismiss the keyboard.
     */
    @Override
    public View[] filterViewByIds() {
        return new View[]{sure, gift, input};
    }

    /**
     * Edit texts whose focus is cleared by an outside touch.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.input};
    }
}
