/*
 * Plays the video of a LiveBean passed in the launching intent, choosing a portrait or landscape
 * layout from the orientation seen in onCreate. Portrait adds a comment list that a Handler loop
 * polls from the server, a web description tab, a comment box and a gift popup; landscape only
 * wires the video controls. Both layouts share initVideo, whose MediaPlayer callbacks drive the
 * overlay, spinner, progress bar and automatic retry after errors. The playback position lives in
 * lastPosition and is written back into the intent in onPause, so a later onCreate that reads the
 * same intent starts from there.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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
import com.bradetro.quxian.utils.KeyBoardUtils;
import com.bradetro.quxian.utils.StatusBarUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.IndicatorView;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeCompat;

import okhttp3.Call;

public class LivePlay4Activity extends AppCompatActivity implements View.OnClickListener {

 /**
  * Holds this activity so anonymous HTTP callbacks and adapters can use it as their Context.
  */
 public LivePlay4Activity mActivity;
 /**
  * Message codes for mHandler: FRESH_COMMENT re-posts itself every DURATION ms, and FRESH_PROGRESS
  * re-posts itself every 500 ms.
  */
 public static final int FRESH_COMMENT = 112;
 public static final int FRESH_PROGRESS = 113;

 /**
  * Only the video controls are looked up in landscape; rec, mWeb, input, sure, gift, liveComment,
  * liveDes, watchInfo and mineScroll stay null there, so new code that uses them must check
  * orientation or null first.
  */
 VideoView video;
 RecyclerView rec;
 View errorHandle;
 ConsecutiveScrollerLayout mineScroll;
 TextView liveComment, liveDes, watchInfo;
 LinearLayout handle;
 EditText input;
 TextView sure;
 ImageView gift;
 ImageView play, videoPause;
 public View videoBottom;
 ProgressBar pro;
 LinearLayout menu;
 public View back;
 ImageView menuFull;
 TextView videoTime1, videoTime2;
 AppCompatSeekBar videoSeek;
 View videoHandleContainer;
 WebView mWeb;
 private WebSettings mSettings;
 /**
  * Read from the "data" extra; initVideo checks it for null, but the portrait setup and every
  * request read it directly, so the launcher must supply it.
  */
 public LiveBean mData;
 /**
  * Comments, newest at the top: freshComments prepends and loadComments appends, and both skip
  * items already present according to LiveCommentBean's equals.
  */
 public ArrayList<LiveCommentBean> dataList;
 public LiveCommentdapter adapter;
 /**
  * Number of older pages loaded so far; starts at 0, so the first loadComments asks for page 1
  * again and only new items from it are kept.
  */
 public int curPager;
 /**
  * Also serves as a flag: it is non-null once onPrepared has set the duration and started the
  * progress loop, so a later prepare after an error retry skips that setup.
  */
 public SeekBar.OnSeekBarChangeListener seekBarChangeListener;
 /**
  * Captured once in onCreate; it picks the layout and decides how back presses and touches are
  * handled.
  */
 public int mCurrentOrientation;
 /**
  * Playback position in milliseconds; 0 means start from the beginning.
  */
 public int lastPosition;
 /**
  * True between onPause and onResume; the comment loop keeps ticking but sends no request while it
  * is set.
  */
 private boolean paused = false;
 /**
  * Poll interval in milliseconds for the comment loop, kept between 2000 and 30000 by
  * freshComments.
  */
 private int DURATION = 2000;
 /**
  * Both loops re-post themselves unconditionally, so each runs until onDestroy removes all
  * messages.
  */
 private Handler mHandler = new Handler(new Handler.Callback() {
  @Override
  public boolean handleMessage(Message msg) {
   if (msg.what == FRESH_COMMENT) {
    if (!paused)
     freshComments();
    // The next tick is scheduled as soon as the request is sent, so an interval changed by that
    // request's response applies only from the tick after this one.
    mHandler.sendEmptyMessageDelayed(FRESH_COMMENT, DURATION);
   }
   if (msg.what == FRESH_PROGRESS) {
    // Progress is only advanced while playing; it is kept in whole seconds to match
    // setMax(duration / 1000). For example, 75500 ms becomes 75, shown as "00:01:15".
    if (video.isPlaying()) {
     videoTime1.setText(generateTime(video.getCurrentPosition() / 1000));
     videoSeek.setProgress(video.getCurrentPosition() / 1000);
    }
    mHandler.sendEmptyMessageDelayed(FRESH_PROGRESS, 500);
   }
   return true;
  }
 });
 /**
  * Root view of the layout chosen in onCreate.
  */
 public View inflate;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  //获取当前屏幕的方向
  mActivity = this;
  mData = (LiveBean) getIntent().getSerializableExtra("data");
  lastPosition = getIntent().getIntExtra("lastPos", 0);
  mCurrentOrientation = this.getResources().getConfiguration().orientation;
  // Portrait uses the layout with comments and the description tab, plus a dark (non-light) status
  // bar style.
  if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
   inflate = getLayoutInflater().inflate(R.layout.activity_live_play2_edit, null);
   StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
   setContentView(inflate);
   initDataPortrait();
  } else {//翻转为横屏
   inflate = getLayoutInflater().inflate(R.layout.activity_live_play2_edit_land, null);
   // Window features must be requested before content is set, so this comes before setContentView.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   Window window = getWindow();
   window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
   // Status and navigation bar colours can only be set from API 21.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setNavigationBarColor(Color.BLACK);
   }
   setContentView(inflate);
   initDataLand();
  }
 }

 /**
  * Wires only the player and its overlay; initVideo then attaches the playback callbacks and sets
  * the video path.
  */
 private void initDataLand() {
  video = findViewById(R.id.video);
  videoHandleContainer = findViewById(R.id.video_handle);
  play = findViewById(R.id.play);
  play.setOnClickListener(this);
  pro = findViewById(R.id.pro);
  errorHandle = findViewById(R.id.error_handle);
  errorHandle.setOnClickListener(this);
  menu = findViewById(R.id.menu);
  back = findViewById(R.id.back);
  back.setOnClickListener(this);
  menuFull = findViewById(R.id.menu_full);
  menuFull.setOnClickListener(this);
  videoPause = findViewById(R.id.video_pause);
  videoPause.setOnClickListener(this);
  videoTime1 = findViewById(R.id.video_time1);
  videoTime2 = findViewById(R.id.video_time2);
  videoSeek = findViewById(R.id.video_seek);
  videoBottom = findViewById(R.id.video_bottom);
  initVideo();
 }

 /**
  * Binds the portrait views, sets the gift or send button, starts the player and web page, builds
  * the comment list and scroll paging, starts the comment poll and reports the view.
  */
 protected void initDataPortrait() {
  video = this.findViewById(R.id.video);
  rec = this.findViewById(R.id.rec);
  mineScroll = this.findViewById(R.id.mine_scroll);
  liveComment = this.findViewById(R.id.live_comment);
  liveComment.setOnClickListener(this);
  liveDes = this.findViewById(R.id.live_des);
  liveDes.setOnClickListener(this);
  mWeb = this.findViewById(R.id.des);
  watchInfo = this.findViewById(R.id.watch_info);
  handle = this.findViewById(R.id.handle);
  input = this.findViewById(R.id.input);
  sure = this.findViewById(R.id.sure);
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
  // Shows the view count followed by the text for "people watching".
  watchInfo.setText(mData.getReadNum() + "人观看中");
  liveComment.setSelected(true);
  liveDes.setSelected(false);
  // When gifting is allowed, the gift button takes the send button's place until the input gets
  // focus (see the focus listener below).
  if (mData.getIsGift() == 1) {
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
  // Reaching the top fetches page 1 again for new comments, and reaching the bottom fetches the
  // next older page.
  mineScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
   @Override
   public void onScrollChange(View consecutiveScrollerChild, int totalScrollY, int offset) {
    if (mineScroll.isScrollTop()) {//滑到顶了，加载新的
     freshComments();
    } else if (mineScroll.isScrollBottom()) {//滑到底了
     loadComments();
    }
   }
  });
  // Starts the comment poll at once; further requests follow every DURATION ms.
  mHandler.sendEmptyMessage(FRESH_COMMENT);
  // The swap only happens when gifting is enabled; otherwise the send button stays visible and the
  // gift button hidden.
  input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
   @Override
   public void onFocusChange(View v, boolean hasFocus) {
    if (mData.getIsGift() == 1) {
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
  // Reports the view to the server; the response is not used here.
  readLive();
 }

 /**
  * Enables JavaScript, serves cached pages before the network, and fits wide pages to the view
  * width; getLinkUrl is loaded before the clients are set and getContentUrl after.
  */
 private void initWeb() {
  mSettings = mWeb.getSettings();
  mSettings.setJavaScriptEnabled(true);
  mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
  mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
  mSettings.setDisplayZoomControls(false);//不显示缩放的图标
  //如果有一些图片过大则自动填充屏幕
  mSettings.setUseWideViewPort(true);
  mSettings.setLoadWithOverviewMode(true);

  mWeb.loadUrl(mData.getLinkUrl());
  mWeb.setWebChromeClient(new NormalWebChrome());
  mWeb.setWebViewClient(new NormalWebClient());
  mWeb.loadUrl(mData.getContentUrl());
 }

 /**
  * Sends the live id to the read endpoint and handles nothing beyond the base callbacks.
  */
 private void readLive() {
  HashMap<String, String> map = new HashMap<>();
  map.put("dataId", mData.getLiveId() + "");
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/readLive", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
   }

   @Override
   public void onFailure(Call call, Exception e) {
    super.onFailure(call, e);
   }
  });
 }

 /**
  * Always requests page 1 and merges its unseen items at the top. Walking the page backwards while
  * inserting at index 0 keeps the server's order: page [c3, c2, c1] with list [c1, c0] gives [c3,
  * c2, c1, c0].
  */
 private void freshComments() {
  HashMap<String, String> map = new HashMap<>();
  map.put("liveId", mData.getLiveId() + "");
  map.put("page", "1");
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveLiveChatList", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
    NetBean<List<LiveCommentBean>> netBean = new Gson().fromJson(res, new TypeToken<NetBean<List<LiveCommentBean>>>() {
    }.getType());
    // Only result code 200 is handled; any other code leaves the list and the interval as they
    // were.
    if (netBean.getResult() == 200) {
     List<LiveCommentBean> data = netBean.getInfo();
     if (data != null && !data.isEmpty()) {
      int size = dataList.size();
      for (int i = data.size() - 1; i >= 0; i--) {
       LiveCommentBean commentBean = data.get(i);
       if (!dataList.contains(commentBean)) {
        dataList.add(0, commentBean);
       } else {
        // The poll interval grows while nothing new arrives, up to 30 s. Starting at 2000, a page
        // with 3 known comments makes it 5000, and a later empty page makes it 10000. A new
        // comment sets it back to 2000.
        DURATION = Math.min(DURATION + 1000, 30000);
       }
      }
      // Any growth in the list resets the interval to its minimum, overriding the increments made
      // by known items earlier on the same page.
      if (dataList.size() > size) DURATION = 2000;
     } else {
      DURATION = Math.min(DURATION * 2, 30000);
     }
     // Runs after every 200 response, even when nothing was added, and scrolls the list back to
     // the newest item.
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
  * Returns the next page to request as a string: curPager 0 gives "1", and 2 gives "3".
  */
 public String getLoadpager() {
  return String.valueOf((curPager + 1));
 }

 /**
  * Appends unseen comments from the next older page in the server's order.
  */
 private void loadComments() {
  HashMap<String, String> map = new HashMap<>();
  map.put("liveId", mData.getLiveId() + "");
  map.put("page", getLoadpager());
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveLiveChatList", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
    NetBean<List<LiveCommentBean>> netBean = new Gson().fromJson(res, new TypeToken<NetBean<List<LiveCommentBean>>>() {
    }.getType());
    if (netBean.getResult() == 200) {
     List<LiveCommentBean> data = netBean.getInfo();
     if (data != null) {
      for (int i = 0; i < data.size(); i++) {
       LiveCommentBean commentBean = data.get(i);
       if (!dataList.contains(commentBean)) {
        dataList.add(commentBean);
       }
      }
     }
     adapter.notifyDataSetChanged();
     // The page counter only moves on a non-empty page, so an empty or null page is asked for
     // again at the next bottom reach.
     if (data != null && data.size() > 0) {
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
  * Shared player setup for both layouts: touch toggling of the overlay, prepare, completion, error
  * and info callbacks, then the video path and the initial spinner state.
  */
 private void initVideo() {
  video.setOnTouchListener(new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    // A tap hides a visible overlay or shows it for 4 s; returning false lets the VideoView handle
    // the event as well.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
     if (videoHandleContainer.getVisibility() == View.VISIBLE) {
      videoHandleContainer.setVisibility(View.GONE);
     } else {
      videoHandleContainer.setVisibility(View.VISIBLE);
      video.postDelayed(new Runnable() {
       @Override
       public void run() {
        if (videoHandleContainer != null) {
         videoHandleContainer.setVisibility(View.GONE);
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
    // The first preparation reads the duration, sets the time label and seek range in seconds, and
    // starts the progress loop.
    if (seekBarChangeListener == null) {
     int duration = video.getDuration();
     videoTime2.setText(generateTime(duration / 1000));
     videoSeek.setMax(duration / 1000);
     mHandler.sendEmptyMessage(FRESH_PROGRESS);
     seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       // Only user drags seek, and only while playing; progress is in seconds, so 42 seeks to
       // 42000 ms.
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
    // Resumes from the saved position before starting.
    if (lastPosition > 0) {
     mp.seekTo(lastPosition);
    }
    mp.start();
   }
  });
  // At the end of playback, the overlay stays up with only the play button.
  video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
   @Override
   public void onCompletion(MediaPlayer mp) {
    videoHandleContainer.setVisibility(View.VISIBLE);
    play.setVisibility(View.VISIBLE);
    videoPause.setVisibility(View.GONE);
   }
  });
  video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
    // The failing position is saved, the error view is shown, and 200 ms later it is clicked, so
    // every error starts an automatic reload from that position; returning true marks the error as
    // handled.
    lastPosition = mp.getCurrentPosition();
    videoHandleContainer.setVisibility(View.VISIBLE);
    videoPause.setVisibility(View.GONE);
    play.setVisibility(View.GONE);
    pro.setVisibility(View.GONE);
    errorHandle.setVisibility(View.VISIBLE);
    errorHandle.postDelayed(new Runnable() {
     @Override
     public void run() {
      errorHandle.performClick();
     }
    }, 200);
    return true;
   }
  });
  video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
   @Override
   public boolean onInfo(MediaPlayer mp, int what, int extra) {
    // Buffering start shows the spinner, buffering end hides it and hides the overlay after 3 s,
    // and any other info code sets the buttons to match the play state and hides the error view.
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
     videoHandleContainer.setVisibility(View.VISIBLE);
     pro.setVisibility(View.VISIBLE);
     videoPause.setVisibility(View.GONE);
     play.setVisibility(View.GONE);
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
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
  // Only URLs ending in "mp4" get the bottom bar with times and seek bar; the URL is read without
  // a null check.
  if (mData != null) {
   String videoUrl = mData.getVideoUrl();
   video.setVideoPath(videoUrl);
   if (videoUrl.endsWith("mp4")) {
    videoBottom.setVisibility(View.VISIBLE);
   } else {
    videoBottom.setVisibility(View.GONE);
   }
  }
  // Until onPrepared runs, only the spinner is shown.
  play.setVisibility(View.GONE);
  videoPause.setVisibility(View.GONE);
  pro.setVisibility(View.VISIBLE);
 }

 /**
  * Formats seconds as HH:MM:SS with each part padded to two digits: 3725 gives minute 62 and hour
  * 1, then minute 2 and second 5, so "01:02:05"; 100 hours or more print in full.
  */
 public String generateTime(long time) {
  StringBuilder builder = new StringBuilder();
  long minute = time / 60;
  long hour = minute / 60;
  if (hour >= 10) {
   builder.append(hour);
  } else {
   builder.append(0).append(hour);
  }
  builder.append(":");
  minute = (minute % 60);
  if (minute >= 10) {
   builder.append(minute);
  } else {
   builder.append(0).append(minute);
  }
  builder.append(":");
  time = time % 60;
  if (time >= 10) {
   builder.append(time);
  } else {
   builder.append(0).append(time);
  }
  return builder.toString();
 }

 /**
  * Removing all messages stops both Handler loops from running after the activity is destroyed.
  */
 @Override
 protected void onDestroy() {
  super.onDestroy();
  mHandler.removeCallbacksAndMessages(null);
 }

 /**
  * Saves the position into the intent and pauses with the overlay and play button showing; the
  * position is read before the null check on video.
  */
 @Override
 protected void onPause() {
  super.onPause();
  paused = true;
  lastPosition = this.video.getCurrentPosition();
  getIntent().putExtra("lastPos", lastPosition);
  if (video != null && video.isPlaying()) {
   video.pause();
   videoHandleContainer.setVisibility(View.VISIBLE);
   play.setVisibility(View.VISIBLE);
   videoPause.setVisibility(View.GONE);
   pro.setVisibility(View.GONE);
  }
 }

 /**
  * Seeks back to the saved position but does not start playback; the play button from onPause
  * resumes it.
  */
 @Override
 protected void onResume() {
  super.onResume();
  paused = false;
  if (video != null && lastPosition > 0) {
   video.seekTo(lastPosition);
  }
 }

 /**
  * The gift popup is built once, on the first showGift, and reused after that.
  */
 public PopupWindow basePopUpWindow;
 private GiftMenuPagerAdapter menuPagerAdapter;
 public List<List<GiftBean>> gifts;

 /**
  * Builds the popup on first use, asks the server for the gift list, and shows the popup along the
  * bottom of the comment list's parent.
  */
 private void showGift() {
  gifts = new ArrayList<>();
  if (basePopUpWindow == null) {
   View view = LayoutInflater.from(mActivity).inflate(R.layout.gift_layout, null);
   basePopUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   basePopUpWindow.setBackgroundDrawable(getResources().getDrawable(R.color.trans));
   basePopUpWindow.setOutsideTouchable(true);
   basePopUpWindow.setAnimationStyle(R.style.pop_anim_style);
   ViewPager viewPager = view.findViewById(R.id.menu_pager);
   ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
   // The pager is as wide as the screen and half as tall, so a width of 1080 gives a height of
   // 540.
   layoutParams.width = UIUtils.getWidth(mActivity);
   layoutParams.height = (int) (0.5 * layoutParams.width);
   viewPager.setLayoutParams(layoutParams);
   IndicatorView indicatorView = view.findViewById(R.id.indicate);
   view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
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
    public void onItemClick(int position, GiftBean data) {
     // A gift tap does nothing unless the user is logged in; if the cached balance is too low, a
     // short message is shown and VipActivity is opened instead.
     if (UserManager.isLoginOr2login()) {
      if (checkCoin(data)) {
       sendGift(data);
      } else {
       MyApplication.show("金币不足，请充值");
       Intent intent = new Intent(mActivity, VipActivity.class);
       mActivity.startActivity(intent);
      }
     }
    }
   });
   viewPager.setAdapter(menuPagerAdapter);
   indicatorView.setUpWithViewPager(viewPager);
  }
  loadGifts();

  basePopUpWindow.showAtLocation(((ViewGroup) rec.getParent()),
                                 Gravity.BOTTOM, 0, 0);
 }

 /**
  * Compares the gift's score with the cached user's score; an equal balance is enough, so 100
  * against 100 passes.
  */
 private boolean checkCoin(GiftBean data) {
  return data != null && data.getScore() <= MyApplication.cUser.getScore();
 }

 /**
  * Sends one gift of the tapped kind, then refreshes comments and shows the server's message on
  * any response.
  */
 private void sendGift(GiftBean data) {
  HashMap<String, String> map = new HashMap<>();
  map.put("appuserId", UserManager.getUserId());
  map.put("liveId", mData.getLiveId() + "");
  map.put("giftId", data.getGiftId() + "");
  map.put("num", "1");
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/giftLive", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
    freshComments();
    NetBean netBean = new Gson().fromJson(res, NetBean.class);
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
  * Splits the gift list into pages of 8 for the pager: 19 gifts give ceil(2.375) = 3 pages of 8, 8
  * and 3, and an empty list gives no pages.
  */
 private void loadGifts() {
  HashMap<String, String> map = new HashMap<>();
  map.put("appuserId", UserManager.getUserId());
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveGiftList", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
    NetBean<GiftResultBean> netBean = new Gson().fromJson(res, new TypeToken<NetBean<GiftResultBean>>() {
    }.getType());
    // A null info or list leaves the previous pages in place, but the adapter is still notified.
    if (netBean.getResult() == 200) {
     GiftResultBean giftResultBean = netBean.getInfo();
     List<GiftBean> list = giftResultBean != null ? giftResultBean.getList() : null;
     if (list != null) {
      gifts.clear();
      int pageSize = 8;
      int pageCount = (int) Math.ceil(list.size() * 1.0f / pageSize);
      for (int j = 0; j < pageCount; j++) {
       List<GiftBean> dataList = new ArrayList<>();
       for (int i = j * pageSize; i < Math.min((j + 1) * pageSize, list.size()); i++) {
        dataList.add(list.get(i));
       }
       gifts.add(dataList);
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
  * In portrait, the first back press only moves focus from the input to the video; in landscape,
  * back asks for portrait instead of leaving.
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
  * Posts the comment; on any response it clears the input, drops its focus and refreshes the list
  * before showing the server's message.
  */
 private void comment(String content) {
  HashMap<String, String> map = new HashMap<>();
  map.put("appuserId", UserManager.getUserId());
  map.put("liveId", mData.getLiveId() + "");
  map.put("content", content);
  HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/commentLive", map, new HttpUtls.RealCallback() {
   @Override
   public void onResponse(Call call, String res) {
    super.onResponse(call, res);
    input.setText("");
    input.clearFocus();
    freshComments();
    NetBean netBean = new Gson().fromJson(res, NetBean.class);
    if (netBean != null) {
     MyApplication.show("" + netBean.getMessage());
    }
   }

   @Override
   public void onFailure(Call call, Exception e) {
    super.onFailure(call, e);
    if (e != null) {
     MyApplication.show("" + e.getMessage());
    }
   }
  });
 }

 /**
  * Asks for the other orientation based on the one captured in onCreate, not the current one.
  */
 public void change() {
  if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  } else {
   //重置为竖屏幕
   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
 }

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   // The two tabs switch between the comment list and the web description.
   case R.id.live_comment:
    liveComment.setSelected(true);
    liveDes.setSelected(false);
    rec.setVisibility(View.VISIBLE);
    mWeb.setVisibility(View.GONE);
    break;
   case R.id.live_des:
    liveComment.setSelected(false);
    liveDes.setSelected(true);
    rec.setVisibility(View.GONE);
    mWeb.setVisibility(View.VISIBLE);
    break;
   case R.id.back:
    onBackPressed();
    break;
   // Reloads the video from the saved position; the error listener clicks this automatically after
   // each error.
   case R.id.error_handle:
    errorHandle.setVisibility(View.GONE);
    pro.setVisibility(View.VISIBLE);
    video.setVideoPath(mData.getVideoUrl());
    video.seekTo(lastPosition);
    video.start();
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
   case R.id.sure:
    String content = input.getText().toString().trim();
    // This pattern removes all whitespace, including inner spaces, so "a b" is sent as "ab"; the
    // 60-character limit is checked after removal.
    Pattern p = Pattern.compile("\\s*|\t|\r|\n+");
    Matcher m = p.matcher(content);
    content = m.replaceAll("");
    if (TextUtils.isEmpty(content)) {
     MyApplication.show("请输入评论内容");
    } else {
     if (content.length() > 60) {
      MyApplication.show("评论内容过长，请限制在60个字符以内");
     } else {
      if (UserManager.isLoginOr2login()) {
       comment(content);
      }
     }
    }
    break;
   case R.id.menu_full:
    change();
    break;
   // Play hides only its own button; the info callbacks then show the pause button.
   case R.id.play:
    if (null != video && !video.isPlaying()) {
     play.setVisibility(View.GONE);
     video.start();
    }
    break;
   case R.id.video_pause:
    if (null != video && video.isPlaying()) {
     video.pause();
     play.setVisibility(View.VISIBLE);
     videoPause.setVisibility(View.GONE);
    }
    break;
   default:
    break;
  }
 }

 /**
  * 判断 用户是否点击在其中某个 View 之内
  *
  * @param views 需要过滤的 View
  */
 public boolean isTouchView(View[] views, MotionEvent ev) {
  if (views == null || views.length == 0) return false;
  int[] location = new int[2];
  for (View view : views) {
   view.getLocationOnScreen(location);
   int left = location[0];
   int top = location[1];
   int right = left + view.getWidth();
   int bottom = top + view.getHeight();
   if (ev.getX() > left && ev.getX() < right
           && ev.getY() > top && ev.getY() < bottom) {
    return true;
   }
  }
  return false;
 }

 /**
  * True only when v is an EditText whose id is one of ids.
  */
 public boolean isFocusEditText(View v, int... ids) {
  if (v instanceof EditText) {
   EditText et = (EditText) v;
   for (int id : ids) {
    if (et.getId() == id) {
     return true;
    }
   }
  }
  return false;
 }

 /**
  * Clears focus from v if its id is one of ids; nothing happens for a null v or empty ids.
  */
 public void clearViewFocus(View v, int... ids) {
  if (null != v && null != ids && ids.length > 0) {
   for (int id : ids) {
    if (v.getId() == id) {
     v.clearFocus();
     break;
    }
   }
  }
 }

 @Override
 public boolean dispatchTouchEvent(MotionEvent ev) {
  // 竖屏时点击输入框以外的区域，隐藏软键盘并清除焦点
  if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT
          && ev.getAction() == MotionEvent.ACTION_DOWN) {
   // Touches on the send button, gift button or input pass through without hiding the keyboard, so
   // sending still works while typing.
   if (isTouchView(filterViewByIds(), ev)) return super.dispatchTouchEvent(ev);
   if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0)
    return super.dispatchTouchEvent(ev);
   View v = getCurrentFocus();
   // Clearing the input's focus also fires its focus listener, which brings the gift button back
   // when gifting is enabled.
   if (isFocusEditText(v, hideSoftByEditViewIds())) {
    KeyBoardUtils.hide(this);
    clearViewFocus(v, hideSoftByEditViewIds());
   }
  }
  return super.dispatchTouchEvent(ev);
 }

 /**
  * Views whose touches must not close the keyboard; in landscape these are null, so this is only
  * used in portrait.
  */
 public View[] filterViewByIds() {
  return new View[]{sure, gift, input};
 }

 /**
  * Applies AutoSize's global density adjustment before each resource access, so sizes resolved
  * through these resources use the adapted density.
  */
 @Override
 public Resources getResources() {
  AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
  return super.getResources();
 }

 /**
  * Ids of the edit fields whose keyboard is hidden when the user touches elsewhere.
  */
 public int[] hideSoftByEditViewIds() {
  return new int[]{R.id.input};
 }

}
