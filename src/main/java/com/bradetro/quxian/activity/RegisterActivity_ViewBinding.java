/*
 * Connects RegisterActivity to its layout through ButterKnife helpers. The constructor finds each
 * view by id in the source view, stores it in the activity's package-visible fields, and attaches
 * debouncing click listeners that send taps on the get-code and register views to onViewClicked.
 * unbind reverses this once: it clears the activity's fields and removes both listeners.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after it has
   * nulled those fields.
   */
  private View viewRegGetVerify;

  private View viewRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers fail with an exception when the id is absent or the view has
    // another type, and the quoted text names the field in that message.
    target.mRegNumberText = Utils.findRequiredViewAsType(source, R.id.reg_number_text, "field 'mRegNumberText'", EditText.class);
    target.mRegNumber = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'mRegNumber'", LinearLayout.class);
    target.mRegNickText = Utils.findRequiredViewAsType(source, R.id.reg_nick_text, "field 'mRegNickText'", EditText.class);
    target.mRegNick = Utils.findRequiredViewAsType(source, R.id.reg_nick, "field 'mRegNick'", LinearLayout.class);
    target.mRegPassText = Utils.findRequiredViewAsType(source, R.id.reg_pass_text, "field 'mRegPassText'", EditText.class);
    target.mRegPass = Utils.findRequiredViewAsType(source, R.id.reg_pass, "field 'mRegPass'", LinearLayout.class);
    target.mRegPass1Text = Utils.findRequiredViewAsType(source, R.id.reg_pass1_text, "field 'mRegPass1Text'", EditText.class);
    target.mRegPass1 = Utils.findRequiredViewAsType(source, R.id.reg_pass1, "field 'mRegPass1'", LinearLayout.class);
    target.mRegVerifyText = Utils.findRequiredViewAsType(source, R.id.reg_verify_text, "field 'mRegVerifyText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_get_verify, "field 'mRegGetVerify' and method 'onViewClicked'");
    target.mRegGetVerify = Utils.castView(view, R.id.reg_get_verify, "field 'mRegGetVerify'", TextView.class);
    viewRegGetVerify = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, so one tap
    // does not post two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, and onViewClicked switches on its id to pick the action.
        target.onViewClicked(v);
      }
    });
    target.mRegVerify = Utils.findRequiredViewAsType(source, R.id.reg_verify, "field 'mRegVerify'", LinearLayout.class);
    target.mRegInfo = Utils.findRequiredViewAsType(source, R.id.reg_info, "field 'mRegInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its reference to the activity even if a later line
    // throws.
    this.target = null;

    target.mRegNumberText = null;
    target.mRegNumber = null;
    target.mRegNickText = null;
    target.mRegNick = null;
    target.mRegPassText = null;
    target.mRegPass = null;
    target.mRegPass1Text = null;
    target.mRegPass1 = null;
    target.mRegVerifyText = null;
    target.mRegGetVerify = null;
    target.mRegVerify = null;
    target.mRegInfo = null;
    target.mRegister = null;
    target.mLogin = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which in turn
    // hold the activity.
    viewRegGetVerify.setOnClickListener(null);
    viewRegGetVerify = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
