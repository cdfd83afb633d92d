/*
 * Plays a video in a VideoView whose height follows the collapsing app bar, lists live-chat
 * comments under it, and offers a gift popup from a floating button. initData hooks the app-bar
 * offset listener, starts the video through initVideo, sets up the comment list and calls
 * loadComments once. onPause pauses playback. Clicks routed from the view binding either resume
 * playback or open the popup. The player callbacks share the play icon and the progress bar: the
 * bar shows while preparing or buffering, and the icon shows when playback has stopped.
 */
package com.bradetro.quxian.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.GiftAdapter;
import com.bradetro.quxian.adapter.LiveCommentdapter;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.LiveCommentBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.ScoreBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.VideoPlaySurface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LivePlay2Activity extends BaseActivity<LiveBean> {

    VideoView contain;

    public MediaPlayer mPlayer;
    AppBarLayout bar;
    RecyclerView rec;

    private VideoPlaySurface surf;
    ImageView play;

    public LiveCommentdapter adapter;
    public Thread thread;
    /**
     * Cleared on any scroll state change and set again only when scrolling settles at the bottom
     * of the comment list.
     */
    private boolean scrollAble = true;
    private boolean paused = false;
    ProgressBar pro;
    FloatingActionButton add;

    public PopupWindow basePopUpWindow;
    public RecyclerView giftRec;
    public ArrayList<ScoreBean> gifts;
    /**
     * Stream address that initVideo hands to the VideoView.
     */
    String url = "http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play2;
    }

    @Override
    public boolean isDarkStatus() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 输出垂直偏移   0~ - appbar.getTotalScrollRange();
                int barHeight = appBarLayout.getMeasuredHeight();
                // Skipping an unchanged offset avoids a relayout per callback; lastOff starts at
                // 0, so a first callback at offset 0 leaves the height as laid out.
                if (lastOff != verticalOffset) {
                    ViewGroup.LayoutParams lp = contain.getLayoutParams();
                    // The offset runs from 0 down to minus the scroll range, so the video shrinks
                    // with the bar: with a 600 px bar and an offset of -200 the video becomes 400
                    // px tall.
                    lp.height = barHeight + verticalOffset;//verticalOffset 是负数
                    contain.setLayoutParams(lp);
                }
                lastOff = verticalOffset;
            }
        });

        initVideo();

        //评论区
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new PaddingItemDecoration(mActivity, 5));
        dataList = new ArrayList<>();
        // dataList is created before the adapter and shared with it, so loadComments can add rows
        // and then notify the adapter.
        rec.setAdapter(adapter = new LiveCommentdapter(dataList, new AdapterListenerImp<LiveCommentBean>()));
        rec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollAble = false;//正在滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false once the list cannot move further down,
                    // meaning the last comment is in view.
                    if (!recyclerView.canScrollVertically(1)) {
                        //设置滑动闲置
                        scrollAble = true;
                    }
                }

            }
        });
        loadComments();
    }

    /**
     * Last app-bar offset seen; each new offset in the listener is compared against it.
     */
    public int lastOff;

    private void initVideo() {
        // Hides play and shows the spinner up front, because playback starts by itself once
        // onPrepared fires.
        play.setVisibility(View.GONE);
        pro.setVisibility(View.VISIBLE);
        contain.setVideoPath(url);
        contain.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pro.setVisibility(View.GONE);
                mp.start();
            }
        });
        contain.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setVisibility(View.VISIBLE);
            }
        });
        contain.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                play.setVisibility(View.VISIBLE);
                MyApplication.show("视频播放出错");
                // Returning false leaves the error to VideoView's own handling after the play icon
                // and toast are shown.
                return false;
            }
        });
        contain.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // Buffering start.
                    pro.setVisibility(View.VISIBLE);

                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // Buffering finished.
                    pro.setVisibility(View.GONE);
                }
                // Any info event during playback also hides the play icon, which covers playback
                // that resumes without a click.
                if (mp.isPlaying()) {
                    play.setVisibility(View.GONE);
                }
                return true;

            }
        });
        if (mData != null) {
            // The media controller is attached only when mData's link ends in "mp4"; otherwise, or
            // when mData is null, no playback controls are attached.
            if (mData.getLinkUrl().endsWith("mp4")) {
                MediaController controller = new MediaController(mActivity);
                contain.setMediaController(controller);
            }
        }
    }


    /**
     * Grabs a frame from a local path or a network URL with MediaMetadataRetriever. Returns null
     * when the source is rejected with IllegalArgumentException; other exceptions propagate after
     * the retriever is released.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据Url,网络视频地址，本地视频路径 等，相当于初始化数据源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // From API 14 up the header-map overload is used; older versions take the plain
                // string form.
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            // With no time given, getFrameAtTime returns a representative frame chosen by the
            // retriever.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } finally {
            // Released in finally so the native retriever is freed whether or not the frame read
            // succeeds.
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (contain != null && contain.isPlaying()) {
            contain.pause();
            // Showing the play icon after pausing lets the user resume through the play case in
            // onViewClicked.
            play.setVisibility(View.VISIBLE);
        }
        if (thread != null) {
            // Interrupts the thread field only when it has been set.
            thread.interrupt();
        }
    }

    /**
     * Comment rows shared with the adapter; loadComments appends to this list.
     */
    public ArrayList<LiveCommentBean> dataList;

    /**
     * The view binding calls this for both the play icon and the add button, and the two are told
     * apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Resumes only when stopped, and hides the play icon as playback begins.
                if (contain != null && !contain.isPlaying()) {
                    play.setVisibility(View.GONE);
                    contain.start();
                }
                break;
            case R.id.add:
                // The gift popup opens only when UserManager.isLoginOr2login() returns true.
                if (UserManager.isLoginOr2login())
                   showGift();
                break;
        }
    }

    /**
     * 显示送礼的popView
     */
    private void showGift() {
        // The popup is built on first use and reused afterwards, so its layout and gift list are
        // set up once.
        if (basePopUpWindow == null) {
            final View layout = LayoutInflater.from(mActivity).inflate(R.layout.gift_layout, null);
            // Full screen width and 220 dp tall.
            basePopUpWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(220));

            //设置popup的背景图片,我这里的背景图片是图片是全透明的
            basePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.color.trans));

            //设置外部可以被触摸，如果设为false的话将导致popup显示出来后点击外面无法使它消失
            basePopUpWindow.setOutsideTouchable(true);

            //设置popupWindow 显示的动画
            basePopUpWindow.setAnimationStyle(R.style.pop_anim_style);

            //给popWindow显示的view中的控件赋值
            giftRec = layout.findViewById(R.id.gift_rec);
            // Two spans in horizontal orientation give two rows that scroll sideways, so the ten
            // entries fill five columns.
            giftRec.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false));
            gifts = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                gifts.add(new ScoreBean());
            }
            giftRec.setAdapter(new GiftAdapter(gifts, new BaseRecAdapter.AdapterListener<ScoreBean>() {
                @Override
                public void onItemClick(BaseRecAdapter.BaseHolder<ScoreBean> holder, int position) {

                }

                @Override
                public void onItemLongClick(BaseRecAdapter.BaseHolder<ScoreBean> holder, int position) {

                }
            }));
        }
        //弹出到指定位置
        ViewGroup parent = (ViewGroup) rec.getParent();
        // Anchored on the comment list's parent and pinned to the bottom of the window.
        basePopUpWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void loadComments() {
        // Without mData there is no live id to ask for, so nothing is loaded.
        if (mData == null) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("liveId", mData.getLiveId() + "");
        maps.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveLiveChatList", maps, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                List<LiveCommentBean> list = new Gson().<NetBean<List<LiveCommentBean>>>fromJson(json, new TypeToken<NetBean<List<LiveCommentBean>>>() {
                }.getType()).getInfo();
                // A missing info list leaves both the comments and the page counter as they are.
                if (list == null) {
                    return;
                }
                for (LiveCommentBean comment : list) {
                    // contains relies on LiveCommentBean's equals, so a comment is skipped only
                    // when that method matches it to one already listed.
                    if (!dataList.contains(comment)) {
                        dataList.add(comment);
                    }
                }
                adapter.notifyDataSetChanged();
                // The page counter moves only after a non-empty page, so an empty reply does not
                // skip ahead.
                if (!list.isEmpty()) {
                    curPager++;
                }
            }
        });
    }

}
