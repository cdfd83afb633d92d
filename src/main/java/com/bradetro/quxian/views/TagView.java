/*
 * Draws a corner ribbon: a diagonal band inside a square whose side is 1.2 times the text width,
 * with the text running along the band's centre line. gravity comes from the layout attribute: 0
 * places the band across the top-right corner and 1 places it across the top-left corner.
 * onMeasure rebuilds both paths and fixes the size on each pass; onDraw only fills the band and
 * draws the text on its path.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.quxian.R;
import com.bradetro.quxian.utils.UIUtils;

public class TagView extends View {
    private Paint mPaint;
    private String text;
    private TextPaint mTextPaint;
    private int mTextSize, textLength, bgColor, textColor;
    private Path mPath, textPath;
    public int gravity;
    private Paint.FontMetrics mFontMetrics;
    private int pos;

    public void setText(String text) {
        this.text = text;
        requestLayout();
        postInvalidate();
    }

    public void setBgColor(int bgColor) {
        // Takes a colour resource id, not a colour value, and resolves it here.
        this.bgColor = getContext().getResources().getColor(bgColor);
        mPaint.setColor(this.bgColor);
        postInvalidate();
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        // A gravity other than 0 or 1 leaves both paths empty, so the view takes its size but
        // draws nothing.
        gravity = ta.getInteger(R.styleable.TagView_tag_gravity, 0);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextSize = UIUtils.sp2px(16);
        mTextPaint.setTextSize(mTextSize);
        textColor = context.getResources().getColor(R.color.white);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgColor = context.getResources().getColor(R.color.bg_dark);
        ta.recycle();

        mFontMetrics = mTextPaint.getFontMetrics();
        text = "订单状态";
        mPath = new Path();
        textPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mPaint.setColor(bgColor);
        // This is the square's side L. For example, text measuring 100 px gives L = 120.
        textLength = (int) (mTextPaint.measureText(text) * 1.2);
        mPath.reset();
        textPath.reset();
        if (gravity == 0) {
            // The band lies between the diagonal y = x and the edge from (L/2, 0) to (L, L/2).
            mPath.moveTo(0, 0);
            mPath.lineTo(textLength / 2, 0);
            mPath.lineTo(textLength, textLength / 2);
            mPath.lineTo(textLength, textLength);
            mPath.lineTo(0, 0);
            // The text line y = x - L/4 sits midway between the band edges y = x and y = x - L/2.
            // Integer division applies, so L = 120 gives an end point at y = 90.
            textPath.moveTo(textLength / 4, 0);
            textPath.lineTo(textLength, textLength / 4 * 3);
        } else if (gravity == 1) {
            mPath.moveTo(textLength, 0f);
            mPath.lineTo(0, textLength);
            mPath.lineTo(0, textLength / 2);
            mPath.lineTo(textLength / 2, 0f);
            mPath.lineTo(textLength, 0f);
            // Runs along x + y = 3L/4, halfway between the band edges x + y = L and x + y = L/2.
            textPath.moveTo(0, textLength / 4 * 3);
            textPath.lineTo(textLength / 4 * 3, 0);
        }
        mPath.close();
        // Parent constraints are ignored; the view is always an L × L square.
        setMeasuredDimension(textLength, textLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
        // The vertical offset of minus half of top plus bottom centres the glyphs on the path line
        // instead of sitting them on it.
        canvas.drawTextOnPath(text, textPath, 0, (-(mFontMetrics.bottom + mFontMetrics.top)) / 2, mTextPaint);
    }
}
