/*
 * Butter Knife binding for CancellationUserActivity. The constructor looks up each required view
 * under the source view, casts it into the activity's package-visible fields and wires a debounced
 * click on the info view to onViewClicked. unbind undoes this by nulling the fields and detaching
 * that listener, and it can run only once.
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

public class CancellationUserActivity_ViewBinding implements Unbinder {
  private CancellationUserActivity target;

  private View viewInfo;

  /**
   * Uses the window's decor view as root, so the activity's content view must be set before
   * binding.
   */
  public CancellationUserActivity_ViewBinding(CancellationUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationUserActivity_ViewBinding(final CancellationUserActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", ImageView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    // info needs both a field and a click handler, so it is found once as a plain View, cast, and
    // kept in viewInfo for unbind.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", LinearLayout.class);
    viewInfo = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's frame has
    // passed, so a quick double tap opens a single popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationUserActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.tips = null;
    target.tipsText = null;
    target.info = null;
    target.des = null;

    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
