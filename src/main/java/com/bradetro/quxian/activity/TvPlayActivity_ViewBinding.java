/*
 * Butter Knife view binding for TvPlayActivity: it looks up the activity's views by id, assigns
 * them to the activity's fields and attaches click listeners, then clears it all again in unbind.
 * The constructor must run once the layout is inflated, and unbind undoes it in two steps, first
 * the target's fields and then the listeners held in this class's own view references. The binding
 * is single-use, since unbind can be called once.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.TextImageView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * Each instance serves one activity for one bind-to-unbind cycle and keeps no state beyond the
 * target and the five clickable views.
 */
public class TvPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already released.
   */
  private TvPlayActivity target;

  /**
   * The view* fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View viewBack;

  private View viewSure;

  private View viewMenuFull;

  private View viewPlay;

  private View viewVideoPause;

  public TvPlayActivity_ViewBinding(TvPlayActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must already have
    // run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing or the view has the wrong type, so
   * layout and field types must change together. Clickable views are also kept in the view*
   * fields so that unbind can detach their listeners.
   */
  public TvPlayActivity_ViewBinding(final TvPlayActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are fetched and cast in one call, and no reference to them is
    // kept here.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    // The description string only feeds the exception message if the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // All five clickable views call the same target.onViewClicked with the clicked view, so that
    // method has to tell them apart by the view it receives; the debouncing listener drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_full, "field 'menuFull' and method 'onViewClicked'");
    target.menuFull = Utils.castView(view, R.id.menu_full, "field 'menuFull'", ImageView.class);
    viewMenuFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuParent = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'menuParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_pause, "field 'videoPause' and method 'onViewClicked'");
    target.videoPause = Utils.castView(view, R.id.video_pause, "field 'videoPause'", ImageView.class);
    viewVideoPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorHandle = Utils.findRequiredViewAsType(source, R.id.error_handle, "field 'errorHandle'", ImageView.class);
    target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", ProgressBar.class);
    target.videoTime1 = Utils.findRequiredViewAsType(source, R.id.video_time1, "field 'videoTime1'", TextView.class);
    target.videoSeek = Utils.findRequiredViewAsType(source, R.id.video_seek, "field 'videoSeek'", AppCompatSeekBar.class);
    target.videoTime2 = Utils.findRequiredViewAsType(source, R.id.video_time2, "field 'videoTime2'", TextView.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'videoBottom'", LinearLayout.class);
    target.videoHandle = Utils.findRequiredViewAsType(source, R.id.video_handle, "field 'videoHandle'", ConstraintLayout.class);
    // btmHandle is bound as a plain View with no cast, so any widget type under R.id.handle is
    // accepted.
    target.btmHandle = Utils.findRequiredView(source, R.id.handle, "field 'btmHandle'");
    target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ConsecutiveScrollerLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The cast is checked against the app's own TextImageView, so replacing it in the layout with
    // a plain TextView throws here.
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextImageView.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TvPlayActivity target = this.target;
    // A second unbind fails loudly rather than acting on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field in the activity reads null, so activity code that touches
    // these views must not run after unbind.
    target.video = null;
    target.back = null;
    target.menuFull = null;
    target.menuParent = null;
    target.play = null;
    target.videoPause = null;
    target.errorHandle = null;
    target.pro = null;
    target.videoTime1 = null;
    target.videoSeek = null;
    target.videoTime2 = null;
    target.videoBottom = null;
    target.videoHandle = null;
    target.btmHandle = null;
    target.mineScroll = null;
    target.sure = null;
    target.input = null;
    target.tvInfoTitle = null;
    target.tvInfo = null;
    target.tvCommentTitle = null;
    target.rec = null;

    // The anonymous listeners capture target, so detaching them also drops their hold on the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMenuFull.setOnClickListener(null);
    viewMenuFull = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewVideoPause.setOnClickListener(null);
    viewVideoPause = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
