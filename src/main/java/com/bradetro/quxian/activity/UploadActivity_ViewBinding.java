/*
 * Butter Knife view binding for UploadActivity: it finds the title, sure, input, picker and cancel
 * views by id, assigns the bound fields, and sends clicks on title, sure and cancel to
 * onViewClicked. unbind clears those fields and then removes the three listeners, and a second
 * call throws.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.ImagePicView;
import com.bradetro.quxian.views.TextImageView;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  /**
   * Held only so unbind can detach the listeners, because the target's fields are already null by
   * then.
   */
  private View viewTitleName;

  private View viewSure;

  private View viewCancel;

  public UploadActivity_ViewBinding(UploadActivity target) {
    // Uses the decor view as the lookup root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_name, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title_name, "field 'title'", TextImageView.class);
    viewTitleName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditText.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", ImagePicView.class);
    // cancel has a listener but no field, so unbind can only reach it through viewCancel.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.title = null;
    target.sure = null;
    target.inputTitle = null;
    target.inputContent = null;
    target.picker = null;

    // Detaching the listeners removes their captured reference to the activity.
    viewTitleName.setOnClickListener(null);
    viewTitleName = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
