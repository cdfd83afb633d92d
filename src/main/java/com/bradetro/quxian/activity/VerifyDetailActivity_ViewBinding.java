/*
 * Binds VerifyDetailActivity's twelve view fields and sends clicks on card_for, card_bg and reset
 * to the activity's one onViewClicked. unbind nulls those fields and removes the three listeners.
 * The three clickable views are also kept in this object's own fields, so unbind can reach them
 * after the activity's fields are cleared. The one-argument constructor searches the window's
 * decor view, and a second unbind throws.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class VerifyDetailActivity_ViewBinding implements Unbinder {
  private VerifyDetailActivity target;

  /**
   * cardForView, cardBgView and resetView are held only so unbind can remove their listeners.
   */
  private View cardForView;

  private View cardBgView;

  private View resetView;

  @UiThread
  public VerifyDetailActivity_ViewBinding(VerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyDetailActivity_ViewBinding(final VerifyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mVerIdText = Utils.findRequiredViewAsType(source, R.id.ver_id_text, "field 'mVerIdText'", EditText.class);
    target.mVerId = Utils.findRequiredViewAsType(source, R.id.ver_id, "field 'mVerId'", LinearLayout.class);
    target.mVerNameText = Utils.findRequiredViewAsType(source, R.id.ver_name_text, "field 'mVerNameText'", EditText.class);
    target.mVerName = Utils.findRequiredViewAsType(source, R.id.ver_name, "field 'mVerName'", LinearLayout.class);
    // findRequiredView returns a plain View for the listener, and castView checks its class and
    // stores it in the typed field. The text names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.card_for, "field 'mCardFor' and method 'onViewClicked'");
    target.mCardFor = Utils.castView(view, R.id.card_for, "field 'mCardFor'", ImageView.class);
    cardForView = view;
    // All three clickable views call the same onViewClicked, and the activity tells them apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_bg, "field 'mCardBg' and method 'onViewClicked'");
    target.mCardBg = Utils.castView(view, R.id.card_bg, "field 'mCardBg'", ImageView.class);
    cardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mResetInfo gets no listener, so it is not kept for unbind.
    target.mResetInfo = Utils.findRequiredViewAsType(source, R.id.reset_info, "field 'mResetInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mReset' and method 'onViewClicked'");
    target.mReset = Utils.castView(view, R.id.reset, "field 'mReset'", TextView.class);
    resetView = view;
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
    VerifyDetailActivity target = this.target;
    // Reading target into a local before nulling it lets the fields below still be cleared. A
    // later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mVerIdText = null;
    target.mVerId = null;
    target.mVerNameText = null;
    target.mVerName = null;
    target.mCardFor = null;
    target.mCardBg = null;
    target.mResetInfo = null;
    target.mReset = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // field is released.
    cardForView.setOnClickListener(null);
    cardForView = null;
    cardBgView.setOnClickListener(null);
    cardBgView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
