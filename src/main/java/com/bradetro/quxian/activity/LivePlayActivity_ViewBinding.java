/*
 * Binds LivePlayActivity's web and pro fields from a source view, throwing if either id is missing
 * or has the wrong type, and nulls both again in unbind.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
    private LivePlayActivity target;

    public LivePlayActivity_ViewBinding(LivePlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", ProgressBar.class);
    }

    /**
     * target is cleared on the first call, so a second unbind throws.
     */
    @Override
    public void unbind() {
        LivePlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
        target.pro = null;
    }
}
