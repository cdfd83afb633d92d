/*
 * Binds the login screen's views into fields of a LoginActivity and sends clicks on five of them
 * to the activity's single onViewClicked(View) handler. The constructor finds each view by id in a
 * source view, which is the window's decor view by default, and casts it to the field's type. It
 * keeps the clickable views in private fields so unbind can detach their listeners later. unbind
 * clears the activity's fields, removes the five click listeners and drops its own references; a
 * second call throws.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private LoginActivity target;

  /**
   * unbind nulls the activity's own field first, so it needs this separate reference to detach the
   * click listener afterwards.
   */
  private View viewLoginRegister;

  private View viewLogin;

  private View viewLoginForget;

  private View viewLoginQq;

  private View viewLoginWechat;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looking up from the decor view lets any id in the activity's window be found; the content
    // view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method so the error says which binding broke.
    view = Utils.findRequiredView(source, R.id.login_register, "field 'mLoginRegister' and method 'onViewClicked'");
    target.mLoginRegister = Utils.castView(view, R.id.login_register, "field 'mLoginRegister'", TextView.class);
    viewLoginRegister = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the one that
    // gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views pass themselves to the same handler, so the activity has to
        // tell them apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no saved reference for
    // unbind.
    target.mLoginNumberText = Utils.findRequiredViewAsType(source, R.id.login_number_text, "field 'mLoginNumberText'", EditText.class);
    target.mLoginNumber = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'mLoginNumber'", LinearLayout.class);
    target.mLoginPassText = Utils.findRequiredViewAsType(source, R.id.login_pass_text, "field 'mLoginPassText'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'mLoginForget' and method 'onViewClicked'");
    target.mLoginForget = Utils.castView(view, R.id.login_forget, "field 'mLoginForget'", TextView.class);
    viewLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginDivide = Utils.findRequiredViewAsType(source, R.id.login_divide, "field 'mLoginDivide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onViewClicked'");
    target.mLoginQq = Utils.castView(view, R.id.login_qq, "field 'mLoginQq'", ImageView.class);
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWechat' and method 'onViewClicked'");
    target.mLoginWechat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated unbind finds null
    // and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginRegister = null;
    target.mLoginNumberText = null;
    target.mLoginNumber = null;
    target.mLoginPassText = null;
    target.mLoginPassword = null;
    target.mLogin = null;
    target.mLoginForget = null;
    target.mLoginDivide = null;
    target.mLoginQq = null;
    target.mLoginWechat = null;
    target.mInfo = null;

    // Each listener is removed before its reference is dropped, so the views stop holding an
    // anonymous listener that captures the activity.
    viewLoginRegister.setOnClickListener(null);
    viewLoginRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginForget.setOnClickListener(null);
    viewLoginForget = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
  }
}
