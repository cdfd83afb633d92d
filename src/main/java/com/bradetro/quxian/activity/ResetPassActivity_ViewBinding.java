/*
 * Connects ResetPassActivity to its layout with ButterKnife helpers. The constructor looks up each
 * view by id in the source view, assigns it to the activity's package-visible fields, and sets
 * debouncing listeners that send taps on the get-code and reset views to onViewClicked. unbind
 * runs once, clearing those fields and removing the two listeners.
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

public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewReset;

  private View viewResetGetVerify;

  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    // Searches from the window's decor view, so the layout must be in place before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the type differs, and the quoted
    // string names the field in the message.
    target.mResetNumberText = Utils.findRequiredViewAsType(source, R.id.reset_number_text, "field 'mResetNumberText'", EditText.class);
    target.mResetNumber = Utils.findRequiredViewAsType(source, R.id.reset_number, "field 'mResetNumber'", LinearLayout.class);
    target.mResetPassText = Utils.findRequiredViewAsType(source, R.id.reset_pass_text, "field 'mResetPassText'", EditText.class);
    target.mResetPass = Utils.findRequiredViewAsType(source, R.id.reset_pass, "field 'mResetPass'", LinearLayout.class);
    target.mResetPass1Text = Utils.findRequiredViewAsType(source, R.id.reset_pass1_text, "field 'mResetPass1Text'", EditText.class);
    target.mResetPass1 = Utils.findRequiredViewAsType(source, R.id.reset_pass1, "field 'mResetPass1'", LinearLayout.class);
    target.mResetVerifyText = Utils.findRequiredViewAsType(source, R.id.reset_verify_text, "field 'mResetVerifyText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_get_verify, "field 'mResetGetVerify' and method 'onViewClicked'");
    target.mResetGetVerify = Utils.castView(view, R.id.reset_get_verify, "field 'mResetGetVerify'", TextView.class);
    viewResetGetVerify = view;
    // Debouncing lets a quick double tap through only once, so a single tap does not post two SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mResetVerify = Utils.findRequiredViewAsType(source, R.id.reset_verify, "field 'mResetVerify'", LinearLayout.class);
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    viewReset = view;
    // The reset view uses the same handler; onViewClicked tells the two apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second unbind throws, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetNumberText = null;
    target.mResetNumber = null;
    target.mResetPassText = null;
    target.mResetPass = null;
    target.mResetPass1Text = null;
    target.mResetPass1 = null;
    target.mResetVerifyText = null;
    target.mResetGetVerify = null;
    target.mResetVerify = null;
    target.mResetInfo = null;
    target.mReset = null;

    // Detaching the listeners breaks the chain from these views to the activity captured in the
    // listeners.
    viewResetGetVerify.setOnClickListener(null);
    viewResetGetVerify = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
