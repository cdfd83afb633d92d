/*
 * Connects SearchActivity's view fields to the views in its window and routes the back and go
 * buttons to onViewClicked. The constructor finds each id under the source view and casts it to
 * the field's type; if an id is missing or has the wrong type, it stops with an error that names
 * the field. unbind undoes the assignments and the click listeners, and it may run only once per
 * binding.
 */
package com.bradetro.quxian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.views.FlowLayout;
import com.bradetro.quxian.views.TextImageView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding is already released.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View viewBack;

  private View viewGo;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again
    // after a handled click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = Utils.castView(view, R.id.go, "field 'mGo'", ImageView.class);
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LinearLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlowLayout'", FlowLayout.class);
    target.flowIcon = Utils.findRequiredViewAsType(source, R.id.flow_icon, "field 'flowIcon'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here, before any field is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mGo = null;
    target.mSearch = null;
    target.mTitle = null;
    target.mRec = null;
    target.mFlowLayout = null;
    target.flowIcon = null;
    target.clear = null;

    // The listeners are removed so these views stop calling into the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
