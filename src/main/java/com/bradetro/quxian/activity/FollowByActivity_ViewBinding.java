/*
 * Fills FollowByActivity's package-private view fields, the title bar parts and the
 * RecyclerWrapView, by finding each id under a source view so that initData can use them; unbind
 * sets them back to null. A lookup throws with the quoted field description when the id is absent
 * or the view is not of the requested type.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;

public class FollowByActivity_ViewBinding implements Unbinder {
    private FollowByActivity target;

    public FollowByActivity_ViewBinding(FollowByActivity target) {
        // Searches the whole window through its decor view, which holds the layout only once the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public FollowByActivity_ViewBinding(FollowByActivity target, View source) {
        this.target = target;

        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
        target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    }

    @Override
    public void unbind() {
        FollowByActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail rather than run twice.
        this.target = null;

        target.mTitleLeft = null;
        target.mTitleName = null;
        target.mTitle = null;
        target.mRec = null;
    }
}
