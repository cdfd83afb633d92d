/*
 * Binds a TextDetailActivity's title, price, description, web and image views by id into the
 * activity's fields, and sends clicks on the title-left and handle images to its onViewClicked
 * method. The constructor does every lookup at once. The one-argument form searches under the
 * window's decor view. unbind undoes the work by nulling the fields and detaching both listeners,
 * and it can run only once.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class TextDetailActivity_ViewBinding implements Unbinder {
    private TextDetailActivity target;

    /**
     * Held so unbind can remove the click listeners from the same views they were set on.
     */
    private View viewTitleLeft;
    private View viewHandle;

    public TextDetailActivity_ViewBinding(TextDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextDetailActivity_ViewBinding(final TextDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        // The view is fetched once as a plain View, so one reference can be cast into the field,
        // kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'mTitleLeft' and method 'onViewClicked'");
        target.mTitleLeft = Utils.castView(view, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
        viewTitleLeft = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a fast double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.handle, "field 'mHandle' and method 'onViewClicked'");
        target.mHandle = Utils.castView(view, R.id.handle, "field 'mHandle'", ImageView.class);
        viewHandle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TextDetailActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mTitleLeft = null;
        target.mTitleName = null;
        target.mPrice = null;
        target.mDes = null;
        target.mWeb = null;
        target.mHandle = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewHandle.setOnClickListener(null);
        viewHandle = null;
    }
}
