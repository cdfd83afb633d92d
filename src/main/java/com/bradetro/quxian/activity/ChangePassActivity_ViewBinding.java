/*
 * Butter Knife binding for ChangePassActivity. The constructor finds twelve views by id under the
 * source view and stores each in the activity's matching field. Each findRequiredView call throws
 * IllegalStateException naming the field when its id is absent. Only the reset button gets a
 * handler: its debounced click calls onViewClicked, which starts the password checks. unbind nulls
 * all twelve fields and removes that handler, and throws if called a second time, so the pair must
 * be used once per bind.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View viewReset;

  /**
   * Binds against the decor view, so the activity's layout must be inflated first.
   */
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    // The description strings passed in here appear in the exception message when a view is
    // missing or has the wrong type.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mOldPassText = Utils.findRequiredViewAsType(source, R.id.old_pass_text, "field 'mOldPassText'", EditText.class);
    target.mOldPass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'mOldPass'", LinearLayout.class);
    target.mResetPassText = Utils.findRequiredViewAsType(source, R.id.reset_pass_text, "field 'mResetPassText'", EditText.class);
    target.mResetPass = Utils.findRequiredViewAsType(source, R.id.reset_pass, "field 'mResetPass'", LinearLayout.class);
    target.mResetPass1Text = Utils.findRequiredViewAsType(source, R.id.reset_pass1_text, "field 'mResetPass1Text'", EditText.class);
    target.mResetPass1 = Utils.findRequiredViewAsType(source, R.id.reset_pass1, "field 'mResetPass1'", LinearLayout.class);
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    // reset is both a field and a click target, so it is found as a View, cast to TextView, and
    // kept in viewReset for unbind.
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    viewReset = view;
    // Debounced, so a double tap runs onViewClicked once and sends at most one password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // A cleared target means unbind already ran; it throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mOldPassText = null;
    target.mOldPass = null;
    target.mResetPassText = null;
    target.mResetPass = null;
    target.mResetPass1Text = null;
    target.mResetPass1 = null;
    target.mResetInfo = null;
    target.mReset = null;

    // The listener is removed from the stored View because mReset has just been nulled on the
    // activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
