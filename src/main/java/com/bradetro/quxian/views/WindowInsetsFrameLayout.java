/*
 * A FrameLayout that hands the same, unmodified window insets to each child in turn and returns
 * them unchanged to its own parent. Whenever a child is added it requests a fresh insets pass, so
 * the new child also receives them. Both steps run only on API 20 (KITKAT_WATCH) and later, where
 * the insets calls exist.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    // A newly added child has not yet seen the insets, and requesting a new pass
                    // delivers them.
                    requestApplyInsets();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // Each child gets the original insets object, whatever earlier children consumed
                // from it.
                getChildAt(index).dispatchApplyWindowInsets(insets);
            }
        }
        return insets;
    }
}
