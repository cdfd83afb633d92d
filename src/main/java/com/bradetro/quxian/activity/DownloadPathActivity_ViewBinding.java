/*
 * Butter Knife binding for DownloadPathActivity that looks up fifteen views in its layout and
 * assigns them to the activity's fields. It wires eight of those views to the activity's
 * onViewClicked through debouncing click listeners. Each view with a listener is also kept in a
 * private field so that unbind can detach the listener. Unbind then nulls the activity's fields
 * and these private fields. Binding must run after the layout is in place, and unbind may run only
 * once.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.views.TabLinearLayout;

public class DownloadPathActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private DownloadPathActivity target;

  /**
   * Kept only so unbind can remove the listener; each holds the same view object stored in the
   * matching activity field.
   */
  private View titleRightClickView;
  private View deleteClickView;
  private View moveClickView;
  private View copyClickView;
  private View otherClickView;
  private View cancelClickView;
  private View allClickView;
  private View chooseClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public DownloadPathActivity_ViewBinding(DownloadPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadPathActivity_ViewBinding(final DownloadPathActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    View view;
    // For views with a click handler, lookup and cast are done in two steps so the uncast view can
    // be kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", ImageView.class);
    titleRightClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    // All eight click views hand the clicked view to the same onViewClicked, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TabLinearLayout.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move, "field 'mMove' and method 'onViewClicked'");
    target.mMove = Utils.castView(view, R.id.move, "field 'mMove'", TabLinearLayout.class);
    moveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'onViewClicked'");
    target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", TabLinearLayout.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onViewClicked'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", TabLinearLayout.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'mCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onViewClicked'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", TextView.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mInfo and mChoose are plain View fields, so no cast is needed.
    target.mInfo = Utils.findRequiredView(source, R.id.info, "field 'mInfo'");
    view = Utils.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'onViewClicked'");
    target.mChoose = view;
    chooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadPathActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mRec = null;
    target.mDelete = null;
    target.mMove = null;
    target.mCopy = null;
    target.mOther = null;
    target.mHandle = null;
    target.mCancel = null;
    target.mCurrent = null;
    target.mAll = null;
    target.mInfo = null;
    target.mChoose = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    moveClickView.setOnClickListener(null);
    moveClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    chooseClickView.setOnClickListener(null);
    chooseClickView = null;
  }
}
