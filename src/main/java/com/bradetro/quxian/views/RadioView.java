package com.bradetro.quxian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of options; its child views (from the layout) are the options, and the chosen one is
 * selected. The first is chosen at start. A tap on another option, while the view is enabled,
 * selects it and reports the old and new index.
 */
public class RadioView extends LinearLayout {

    private int select;
    private RadioChangeInterface radioChangeInterface;

    public interface RadioChangeInterface {
        void onChange(int oldSelect, int newSelect);
    }

    public RadioView(Context context) {
        super(context);
    }

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadioChangeInterface(RadioChangeInterface radioChangeInterface) {
        this.radioChangeInterface = radioChangeInterface;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            View child = getChildAt(i);
            child.setSelected(i == select);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // disabled while the caller loads the last choice
                    if (!isEnabled() || index == select) {
                        return;
                    }
                    int old = select;
                    select = index;
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(j == select);
                    }
                    if (radioChangeInterface != null) {
                        radioChangeInterface.onChange(old, select);
                    }
                }
            });
        }
    }
}
