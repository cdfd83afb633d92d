/*
 * Wires AccountSaftyActivity's title bar, phone label and five tappable rows to the views inside a
 * source view, and removes those links again on unbind. The constructor looks up each view by
 * resource id and stores it on the activity. A missing view or one of the wrong type makes it
 * throw at once. Each of the five rows gets a debouncing click listener that forwards to the
 * activity's single onViewClicked handler. The row views are also kept in fields here so that
 * unbind can detach their listeners after it clears the activity's references.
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
import com.bradetro.quxian.views.TextImageView;

public class AccountSaftyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private AccountSaftyActivity target;

  /**
   * Held only so unbind can remove this row's click listener. The other four row fields below
   * exist for the same reason.
   */
  private View viewPhone;

  private View viewInfo;

  private View viewPass;

  private View viewQq;

  private View viewWechat;

  public AccountSaftyActivity_ViewBinding(AccountSaftyActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSaftyActivity_ViewBinding(final AccountSaftyActivity target, View source) {
    this.target = target;

    // Reused for each clickable row. The row is looked up once, cast for the activity field, saved
    // for unbind, then given a listener.
    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", LinearLayout.class);
    viewPhone = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once. The row passes itself as v,
    // so the handler can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "field 'mInfo' and method 'onViewClicked'");
    target.mInfo = Utils.castView(view, R.id.info, "field 'mInfo'", LinearLayout.class);
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'mPass' and method 'onViewClicked'");
    target.mPass = Utils.castView(view, R.id.pass, "field 'mPass'", LinearLayout.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mQqText = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'mQqText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq, "field 'mQq' and method 'onViewClicked'");
    target.mQq = Utils.castView(view, R.id.qq, "field 'mQq'", LinearLayout.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWechatText = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'mWechatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat, "field 'mWechat' and method 'onViewClicked'");
    target.mWechat = Utils.castView(view, R.id.wechat, "field 'mWechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSaftyActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mPhoneText = null;
    target.mPhone = null;
    target.mInfo = null;
    target.mPass = null;
    target.mQqText = null;
    target.mQq = null;
    target.mWechatText = null;
    target.mWechat = null;

    // The activity's fields are already null at this point. These saved row views are the only
    // references left for detaching the listeners.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
