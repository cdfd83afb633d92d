/*
 * Draws a text view's text along a vertical line running down the left edge, with the glyphs
 * following the line. The width comes from the height spec, and the height is that width times the
 * character count. For example, 4 characters with a 30 px height spec measure 30 × 120. The path
 * drawing happens after super's normal text drawing.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class VerticalText extends AppCompatTextView {
    private Path mPath;

    public VerticalText(Context context) {
        this(context, null);
    }

    public VerticalText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VerticalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(heightMeasureSpec);
        int height = getText().length() * width;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(0, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawTextOnPath(getText().toString(), mPath, 0, 0, getPaint());
    }
}
