/*
 * Fills LibActivity's view fields from the layout through ButterKnife's required-view lookups and
 * routes debounced clicks on the title name to onViewClicked. unbind clears those fields and that
 * listener, and may run only once per binding.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class LibActivity_ViewBinding implements Unbinder {
  private LibActivity target;

  private View titleNameView;

  public LibActivity_ViewBinding(LibActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LibActivity_ViewBinding(final LibActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = Utils.castView(view, R.id.title_name, "field 'mTitleName'", TextView.class);
    // Kept only so unbind can detach the click listener.
    titleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.lib_search, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    LibActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitle = null;
    target.mRec = null;
    target.mSearch = null;

    // Detaching the listener stops a late click from reaching the activity after its fields are
    // cleared.
    titleNameView.setOnClickListener(null);
    titleNameView = null;
  }
}
