/*
 * Plays a live TV stream in a VideoView, with a paged comment list and a comment box below it, and
 * adapts the layout to portrait or landscape. onCreate sets up the list, the touch and player
 * listeners, and loading of further comments when the user scrolls to the bottom. initData also
 * runs after every configuration change: it sets which views are visible for the current
 * orientation, sets the video path if nothing is playing and loads comments. Playback is reported
 * through StatisticsMainInit when the screen opens, when it is destroyed, and once a minute
 * through the HEART_BEAT handler message.
 */
package com.bradetro.quxian.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.TvCommentAdapter;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.bean.TvCommentBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.TextImageView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

public class TvPlayActivity extends BaseActivity<TVBean> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_play;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.input};
    }

    @Override
    public boolean isDarkStatus() {
        return false;
    }


    /**
     * Set from the new configuration in onConfigurationChanged; change and onBackPressed read
     * mCurrentOrientation instead.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Video width divided by height. It starts at 1.78 and is replaced once onPrepared measures
     * the real stream, but it only resizes the view on the next orientation change.
     */
    public double videoRatio = 1.78;
    ConstraintLayout videoHandle;
    VideoView video;
    ImageView videoPause;
    TextView videoTime1;
    AppCompatSeekBar videoSeek;
    TextView videoTime2;
    LinearLayout videoBottom;
    ImageView menuFull;
    FrameLayout menuParent;
    ImageView back;
    ProgressBar pro;
    ImageView play;
    View btmHandle;
    ConsecutiveScrollerLayout mineScroll;
    TextImageView tvInfoTitle;
    TextView tvInfo;
    TextImageView tvCommentTitle;
    RecyclerView rec;
    EditText input;
    TextView sure;

    ImageView errorHandle;
    /**
     * Read from the resources in initData; change and onBackPressed use it to decide which way to
     * rotate.
     */
    private int mCurrentOrientation;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //切换竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.bg));
                }
                // Portrait fills the screen width and derives the height from the ratio: a width
                // of 1080 with a ratio of 1.78 gives (int)(1080 / 1.78) = 606.
                if (video != null) {
                    ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
                    layoutParams.width = UIUtils.getWidth(mActivity);
                    layoutParams.height = (int) (UIUtils.getWidth(mActivity) / videoRatio);
                    video.setLayoutParams(layoutParams);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //切换横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
                }
                // Landscape fills the screen height and derives the width: a height of 1080 times
                // 1.78 is 1922.4, truncated to 1922.
                if (video != null) {
                    ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
                    layoutParams.width = (int) (UIUtils.getHeight(mActivity) * videoRatio);
                    layoutParams.height = UIUtils.getHeight(mActivity);
                    video.setLayoutParams(layoutParams);
                }
        }
        // Running initData again after the resize switches the visible controls for the new
        // orientation and reloads the comment list.
        initData();
    }

    private void notifySBSdk(int mode) {
        // The mode is 0 when the screen opens and 1 when it is destroyed; it is sent with the
        // user's phone and the TV id and title under the 广播电视 label.
        StatisticsMainInit.newsInfoVisit(UserManager.getPhone(), "" + mData.getTvId(), mData.getTitle(), "广播电视", "" + mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifySBSdk(0);
        // commentBeans is the list the adapter renders and the list freshComments appends to. Both
        // item callbacks are empty, so tapping or long-pressing a row does nothing.
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        commentBeans = new ArrayList<>();
        adapter = new TvCommentAdapter(commentBeans, new BaseRecAdapter.AdapterListener<TvCommentBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<TvCommentBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<TvCommentBean> holder, int position) {

            }
        });
        rec.setAdapter(adapter);
        tvInfoTitle.setText(mData.getTitle());
        tvInfo.setText("清晰度：高清\n描\t\t述：" + mData.getDesc());

        // Each touch-down toggles the overlay videoHandle, and showing it also schedules a hide
        // 4000 ms later. Returning false leaves the event unconsumed.
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (videoHandle.getVisibility() == View.VISIBLE) {
                        videoHandle.setVisibility(View.GONE);
                    } else {
                        videoHandle.setVisibility(View.VISIBLE);
                        video.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed hide checks the field for null because the views may
                                // have been cleared before it runs.
                                if (videoHandle != null) {
                                    videoHandle.setVisibility(View.GONE);
                                }
                            }
                        }, 4000);
                    }
                }
                return false;
            }
        });

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation counts as the first 60-second report, and any pending HEART_BEAT
                // message is removed first so only one minute timer is running.
                StatisticsMainInit.tvPlay(UserManager.getPhone(), "" + mData.getTvId(), mData.getTitle(), 60);
                mHandler.removeMessages(HEART_BEAT);
                mHandler.sendEmptyMessageDelayed(HEART_BEAT, 60000L);
                // A 1280x720 stream gives 1280.0 / 720 ≈ 1.78; multiplying by 1.0 forces
                // floating-point division.
                videoRatio = (mp.getVideoWidth() * 1.0) / mp.getVideoHeight();
                pro.setVisibility(View.GONE);
                videoHandle.setVisibility(View.GONE);
                mp.start();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On any player error the spinner is shown again and the same link URL is set and
                // restarted; returning true tells VideoView the error has been handled.
                pro.setVisibility(View.VISIBLE);
                if (video != null) {
                    video.setVideoPath(mData.getLinkUrl());
                    video.start();
                }
                return true;
            }
        });
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // When buffering starts, the overlay and spinner are shown; when it ends, the
                // spinner is hidden and the overlay is hidden 3000 ms later.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    videoHandle.setVisibility(View.VISIBLE);
                    pro.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    pro.setVisibility(View.GONE);
                    videoHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoHandle.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
                return true;
            }
        });
        mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int x, int y) {
                // Reaching the bottom asks for more comments. This can fire on several scroll
                // events in a row, so the response handler skips comments already in the list.
                if (mineScroll.isScrollBottom()) {
                    freshComments();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reading the orientation from the current resources gives the same result whether
        // initData was reached from onConfigurationChanged or from elsewhere.
        mCurrentOrientation = getResources().getConfiguration().orientation;
        // Landscape hides everything below the video so only the player remains, while portrait
        // shows the bottom bar and the scroller. Both leave the play, pause, error and bottom-bar
        // controls hidden.
        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            btmHandle.setVisibility(View.GONE);
            mineScroll.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            videoPause.setVisibility(View.GONE);
            errorHandle.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
        } else {
            btmHandle.setVisibility(View.VISIBLE);
            mineScroll.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            videoPause.setVisibility(View.GONE);
            errorHandle.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
        }

        // The path is set only when nothing is playing, so rotating during playback keeps the
        // stream running rather than reloading it.
        if (video != null && !video.isPlaying()) {
            String url = mData.getLinkUrl();
            // A null URL, or one not starting with http, only shows a toast and sets no path, but
            // the spinner below is still shown.
            if (url == null || !url.startsWith("http")) {
                MyApplication.show("直播地址错误");
            } else {
                video.setVideoPath(url);
            }
            pro.setVisibility(View.VISIBLE);
        }


        freshComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the stream whenever the screen returns to the foreground and the video is not
        // already playing.
        if (video != null && !video.isPlaying()) {
            video.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing shows the overlay with the play button so the stopped state is visible when the
        // user comes back.
        if (video != null && video.isPlaying()) {
            video.pause();
            videoHandle.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            videoPause.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notifySBSdk(1);
        // Removing all handler messages ends the HEART_BEAT loop, which otherwise reschedules
        // itself every minute.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (video != null) {
            video.stopPlayback();
        }
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.menu_full:
                change();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sure:
                // The regex removes every whitespace character, including spaces inside the text,
                // so "a b" is checked and sent as "ab". The 60-character limit applies to that
                // stripped length.
                String comment = input.getText().toString().trim();
                String content = Pattern.compile("\\s*|\t|\r|\n+").matcher(comment).replaceAll("");
                if (TextUtils.isEmpty(content)) {
                    MyApplication.show("请输入评论内容");
                    return;
                }
                if (content.length() > 60) {
                    MyApplication.show("评论内容过长，请限制在60个字符以内");
                    return;
                }
                // The comment is posted only when UserManager.isLoginOr2login() returns true;
                // otherwise the click ends here.
                if (UserManager.isLoginOr2login()) {
                    comment(content);
                }
                break;
        }
    }

    private void comment(String content) {
        // The comment is logged through the statistics call before the POST, so it is recorded
        // even if the request fails.
        StatisticsMainInit.commentaryLog(UserManager.getPhone(), "" + mData.getTvId(), mData.getTitle(), content);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appuserId", UserManager.getUserId());
        maps.put("tvId", "" + mData.getTvId());
        maps.put("content", content);
        HttpUtls.getInstance(mActivity).post("https://server.example:8081/quxian/frontAPI/commentTv", maps, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                // On success the box is emptied, curPager is reset to 0 and the comments are
                // fetched again. commentBeans is not cleared, so that fetch only appends entries
                // not already in the list.
                super.onResponse(call, response);
                input.setText("");
                input.clearFocus();
                curPager = 0;
                freshComments();
                NetBean bean = new Gson().fromJson(response, NetBean.class);
                if (bean != null)
                    MyApplication.show(bean.getMessage() + "");
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (e != null)
                    MyApplication.show(e.getMessage() + "");
            }
        });
    }


    public ArrayList<TvCommentBean> commentBeans;
    public TvCommentAdapter adapter;

    private void freshComments() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("tvId", "" + mData.getTvId());
        // The requested page comes from getLoadpager and is captured as a string, so the callback
        // records the page it actually asked for even if curPager changes in the meantime.
        final String page = getLoadpager();
        maps.put("page", page);
        HttpUtls.getInstance(mActivity).post("https://server.example:8081/quxian/frontAPI/achieveTvCommentList", maps, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<TvCommentBean>> bean = new Gson().fromJson(response, new TypeToken<NetBean<List<TvCommentBean>>>() {
                }.getType());
                // Only a response with result 200 and non-null info is used; any other response
                // leaves the list unchanged.
                if (bean.getResult() == 200 && bean.getInfo() != null) {
                    List<TvCommentBean> info = bean.getInfo();
                    for (int i = 0; i < info.size(); i++) {
                        // contains uses TvCommentBean equality to skip comments already shown,
                        // which stops repeated requests for the same page from adding duplicate
                        // rows.
                        if (!commentBeans.contains(info.get(i))) {
                            commentBeans.add(info.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An empty page leaves curPager unchanged; page "3" returning 10 items sets
                    // curPager to 3.
                    if (info.size() > 0) {
                        //同一页可能请求多次，按请求的页记录
                        curPager = Integer.parseInt(page);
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
     * Only requests the orientation opposite to mCurrentOrientation; the field itself is updated
     * the next time initData runs.
     */
    public void change() {
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait, Back first moves focus from the comment box to the video and leaves only on
        // a later press. In landscape it rotates back to portrait instead of leaving.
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

    @Override
    public View[] filterViewByIds() {
        return new View[]{sure, input};
    }

    /**
     * Message code for the once-a-minute playback report.
     */
    private static final int HEART_BEAT = 302;

    // Reports one more minute of playback while the video plays and schedules the next report
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Reports 60 seconds only while the video is playing, but always schedules the next
            // check 60000 ms ahead, so paused time is not counted and the loop keeps running.
            if (msg.what == HEART_BEAT) {
                if (video.isPlaying())
                    StatisticsMainInit.tvPlay(UserManager.getPhone(), "" + mData.getTvId(), mData.getTitle(), 60);
                mHandler.sendEmptyMessageDelayed(HEART_BEAT, 60000L);
            }
            return true;
        }
    });
}
