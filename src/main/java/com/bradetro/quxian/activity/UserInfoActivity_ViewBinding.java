/*
 * Connects UserInfoActivity to its layout. Each annotated view is found by id and assigned to the
 * activity's fields. The icon, vip, nick and des rows get click listeners that forward to
 * onViewClicked. unbind reverses this: it clears the fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can detect that it already ran.
   */
  private UserInfoActivity target;

  /**
   * The four clickable rows are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewNick;

  private View viewVip;

  private View viewIcon;

  private View viewDes;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so layout changes show up as a crash at bind time.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'mIconImg'", ImageView.class);
    // The row is looked up once, cast to a LinearLayout for the field, and cached for unbind
    // before its listener is attached.
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", LinearLayout.class);
    viewIcon = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the picker or popup
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipText = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'mVipText'", TextView.class);
    // The vip row is also routed to onViewClicked, which currently has no case for its id.
    view = Utils.findRequiredView(source, R.id.vip, "field 'mVip' and method 'onViewClicked'");
    target.mVip = Utils.castView(view, R.id.vip, "field 'mVip'", LinearLayout.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNickText = Utils.findRequiredViewAsType(source, R.id.nick_text, "field 'mNickText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick, "field 'mNick' and method 'onViewClicked'");
    target.mNick = Utils.castView(view, R.id.nick, "field 'mNick'", LinearLayout.class);
    viewNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.des, "field 'mDes' and method 'onViewClicked'");
    target.mDes = Utils.castView(view, R.id.des, "field 'mDes'", LinearLayout.class);
    viewDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mIconImg = null;
    target.mIcon = null;
    target.mVipText = null;
    target.mVip = null;
    target.mNickText = null;
    target.mNick = null;
    target.mDesText = null;
    target.mDes = null;

    // Listeners are removed so the cleared rows no longer call back into the activity.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewDes.setOnClickListener(null);
    viewDes = null;
  }
}
