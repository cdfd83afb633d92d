package com.bradetro.quxian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One tab of a bottom bar: an icon and a label. The selected tab is the disabled one; setEnabled
 * passes the state down to every child, so their state-list icons and colours show which tab is
 * current. A disabled tab takes no clicks, so tapping the current tab does nothing.
 */
public class TabLinearLayout extends LinearLayout {

    public TabLinearLayout(Context context) {
        super(context);
    }

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setChildrenEnabled(this, enabled);
    }

    private void setChildrenEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
