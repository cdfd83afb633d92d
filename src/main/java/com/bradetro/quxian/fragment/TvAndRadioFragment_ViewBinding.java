/*
 * Assigns tab and pager from the root view by id and clears them in unbind. A missing or mistyped
 * view fails at bind time, and a second unbind throws because the target is already cleared.
 */
package com.bradetro.quxian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;

public class TvAndRadioFragment_ViewBinding implements Unbinder {
    private TvAndRadioFragment target;

    @UiThread
    public TvAndRadioFragment_ViewBinding(TvAndRadioFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TvAndRadioFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves TvAndRadioFragment without views until it is bound again.
        target.tab = null;
        target.pager = null;
    }
}
