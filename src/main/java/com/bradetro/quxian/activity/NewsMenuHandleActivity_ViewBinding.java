/*
 * Finds the news menu screen's two flow layouts and its confirm text view by id under a root view
 * and stores them in the activity's fields. Taps on the confirm view go to the activity's
 * onViewClicked through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it may run only once.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.views.FlowLayout;

public class NewsMenuHandleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewsMenuHandleActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View viewSure;

    public NewsMenuHandleActivity_ViewBinding(NewsMenuHandleActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the window content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public NewsMenuHandleActivity_ViewBinding(final NewsMenuHandleActivity target, View source) {
        this.target = target;

        View view;
        target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
        target.flowHide = Utils.findRequiredViewAsType(source, R.id.flow_hide, "field 'flowHide'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsMenuHandleActivity target = this.target;
        // A null target means this binding was already released, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flow = null;
        target.flowHide = null;
        target.sure = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
