package com.bradetro.quxian.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Full-width popup for the content view the caller sets. While it shows, the activity behind is
 * dimmed; dismissing restores it. With cancelable false a tap outside or the back key does not
 * close it, only the content's own buttons do.
 */
public class BasePopUpWindow extends PopupWindow {

    private Activity mActivity;

    public BasePopUpWindow(Activity activity) {
        this(activity, true);
    }

    public BasePopUpWindow(Activity activity, boolean cancelable) {
        super(activity);
        this.mActivity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(cancelable);
        setOutsideTouchable(cancelable);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackAlpha(0.5f);
    }

    private void setBackAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
