/*
 * Binds LivePlay3Activity's views from a source view into the activity's fields, sends clicks on
 * twelve of them to target.onViewClicked, and undoes all of this in unbind. The constructor looks
 * up each id with ButterKnife's Utils and casts it to the field's widget type. It also keeps its
 * own reference to every view that got a listener, so unbind can detach those listeners later.
 * unbind works once per binding: it clears the target reference first, nulls every injected field,
 * then removes each listener and drops the kept reference.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.quxian.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class LivePlay3Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private LivePlay3Activity target;

    /**
     * Views that received a click listener, kept only so unbind can set their listeners back to
     * null; each is the same object as the matching injected field, except viewBack, which has no
     * field.
     */
    private View viewVideo;
    private View viewPlay;
    private View viewPro;
    private View viewRec;
    private View viewInput;
    private View viewSure;
    private View viewGift;
    private View viewErrorHandle;
    private View viewLiveComment;
    private View viewBack;
    private View viewLiveDes;
    private View viewMenuFull;

    /**
     * Binds against the activity's window decor view, so every id must exist somewhere in the
     * activity's whole view tree.
     */
    public LivePlay3Activity_ViewBinding(LivePlay3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; every listener calls the single
     * onViewClicked, which must tell the views apart by their id.
     */
    public LivePlay3Activity_ViewBinding(final LivePlay3Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, using the description string to name the
        // field and method in the error; castView then throws if the view is not a VideoView.
        view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
        target.video = Utils.castView(view, R.id.video, "field 'video'", VideoView.class);
        viewVideo = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a re-enable posted after the first click has run, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro, "field 'pro' and method 'onViewClicked'");
        target.pro = Utils.castView(view, R.id.pro, "field 'pro'", ProgressBar.class);
        viewPro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rec, "field 'rec' and method 'onViewClicked'");
        target.rec = Utils.castView(view, R.id.rec, "field 'rec'", RecyclerView.class);
        viewRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mineScroll, handle, menu, mWeb, watchInfo and menuParent are injected without listeners,
        // so none of them has a kept view and unbind only nulls their fields.
        target.mineScroll = Utils.findRequiredViewAsType(source, R.id.mine_scroll, "field 'mineScroll'", ConsecutiveScrollerLayout.class);
        view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onViewClicked'");
        target.input = Utils.castView(view, R.id.input, "field 'input'", EditText.class);
        viewInput = view;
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
        target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.gift, "field 'gift' and method 'onViewClicked'");
        target.gift = Utils.castView(view, R.id.gift, "field 'gift'", ImageView.class);
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_handle, "field 'errorHandle' and method 'onViewClicked'");
        // errorHandle is stored as a plain View with no cast, so a widget of any type with this id
        // is accepted.
        target.errorHandle = view;
        viewErrorHandle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_comment, "field 'liveComment' and method 'onViewClicked'");
        target.liveComment = Utils.castView(view, R.id.live_comment, "field 'liveComment'", TextView.class);
        viewLiveComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_des, "field 'liveDes' and method 'onViewClicked'");
        target.liveDes = Utils.castView(view, R.id.live_des, "field 'liveDes'", TextView.class);
        viewLiveDes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
        // The field mWeb is filled from the id des, not from an id named after the field.
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.des, "field 'mWeb'", WebView.class);
        target.watchInfo = Utils.findRequiredViewAsType(source, R.id.watch_info, "field 'watchInfo'", TextView.class);
        target.menuParent = Utils.findRequiredView(source, R.id.menu_parent, "field 'menuParent'");
        view = Utils.findRequiredView(source, R.id.menu_full, "field 'menuFull' and method 'onViewClicked'");
        target.menuFull = Utils.castView(view, R.id.menu_full, "field 'menuFull'", ImageView.class);
        viewMenuFull = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back only carries a listener; no field is injected, so viewBack is the only reference
        // kept to it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Copies target to a local and nulls the field before clearing anything, so a second call
     * throws IllegalStateException instead of touching fields that are already cleared.
     */
    @Override
    public void unbind() {
        LivePlay3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every injected field so the activity no longer holds the bound views.
        target.video = null;
        target.play = null;
        target.pro = null;
        target.rec = null;
        target.mineScroll = null;
        target.input = null;
        target.sure = null;
        target.handle = null;
        target.gift = null;
        target.errorHandle = null;
        target.liveComment = null;
        target.liveDes = null;
        target.menu = null;
        target.mWeb = null;
        target.watchInfo = null;
        target.menuParent = null;
        target.menuFull = null;

        // Each listener captures the activity, so it is removed before the kept reference is
        // dropped; these calls rely on the constructor having finished, since a null kept view
        // would throw here.
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewPro.setOnClickListener(null);
        viewPro = null;
        viewRec.setOnClickListener(null);
        viewRec = null;
        viewInput.setOnClickListener(null);
        viewInput = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewGift.setOnClickListener(null);
        viewGift = null;
        viewErrorHandle.setOnClickListener(null);
        viewErrorHandle = null;
        viewLiveComment.setOnClickListener(null);
        viewLiveComment = null;
        viewLiveDes.setOnClickListener(null);
        viewLiveDes = null;
        viewMenuFull.setOnClickListener(null);
        viewMenuFull = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
