/*
 * Draws a circular score gauge: a gradient-stroked circle, a partial ring that sweeps open, and a
 * number that counts from the previous score to the new one, with a fixed caption below it.
 * setScore records the old value and starts a one-second decelerating animation. The animation's
 * fraction, mValue, drives both the ring sweep and the interpolated number in onDraw. onMeasure
 * must run before any drawing, because it builds the gradient and both rectangles from the
 * measured size.
 */
package com.bradetro.quxian.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bradetro.quxian.R;

public class SignView extends View {

    private int width;
    private int height;
    private int score;
    private float percent = 1.0f;
    private int mStrokeWidth;
    private Paint arcPaint;
    /**
     * Animation fraction from 0 to 1. It stays 0 until setScore is first called, so until then the
     * ring sweep is zero and the number shows lastScore.
     */
    private float mValue;
    private RectF mRectF;
    private ValueAnimator mAnimator;
    private TextPaint mTextPaint;
    private Paint.FontMetrics mFontMetrics;
    public Shader gradient;
    public int borderWidth, lastScore, textSize;
    public RectF parentRect;
    private Paint bgPaint;

    public void setScore(int score) {
        // The old target becomes the animation's start value. A call made mid-animation restarts
        // from fraction 0, counting from the target just replaced rather than from the number on
        // screen.
        lastScore = this.score;
        this.score = score;
        mAnimator.start();
    }

    public int getScore() {
        return score;
    }

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                // Each frame also requests a layout, which reruns onMeasure and rebuilds the
                // gradient, and then redraws.
                requestLayout();
                postInvalidate();
            }
        });
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(context.getResources().getColor(R.color.orange_dark));
        textSize = (int) context.getResources().getDimension(R.dimen.sp26);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mFontMetrics = mTextPaint.getFontMetrics();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        mStrokeWidth = (int) context.getResources().getDimension(R.dimen.dp12);
        arcPaint.setStrokeWidth(mStrokeWidth);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(R.color.bg_dark));
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#9957cfe4"));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        borderWidth = (int) context.getResources().getDimension(R.dimen.dp3);
        bgPaint.setStrokeWidth(borderWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        mRectF = new RectF();
        parentRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The radial gradient is centred on the top-left corner with a radius equal to the width,
        // so the colour shifts outward from that corner across the circle.
        gradient = new RadialGradient(0, 0, width
                , Color.parseColor("#ee38d6e1")
                , Color.parseColor("#ee83eda2")
                , Shader.TileMode.CLAMP);
        // The ring's rectangle is inset by borderWidth on every side, so its stroke stays inside
        // the view bounds.
        parentRect.set(0 + borderWidth, 0 + borderWidth, width - borderWidth, height - borderWidth);
        // The circle's rectangle is inset by 1.5 stroke widths, so the stroke of mStrokeWidth,
        // centred on the edge, ends one stroke width from the view edge.
        mRectF.set(0f + mStrokeWidth * 1.5f, 0f + mStrokeWidth * 1.5f, width - mStrokeWidth * 1.5f, height - mStrokeWidth * 1.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcPaint.setShader(gradient);
        // A full 360° sweep from the top, stroked with the gradient. The shader is removed right
        // after this, so the paint carries no shader between draws.
        canvas.drawArc(mRectF, -90, 360, true, arcPaint);
        arcPaint.setShader(null);
        // At full progress the ring sweeps 350° starting at -130°, leaving a 10° gap. For example,
        // mValue 0.5 gives 175°.
        final float showAngle = 350 * mValue;
        canvas.drawArc(parentRect, -130, showAngle, false, bgPaint);
        // The colour and size are reset on each draw because the caption below switches this
        // shared paint to gray and half size.
        mTextPaint.setColor(getContext().getResources().getColor(R.color.orange));
        mTextPaint.setTextSize(textSize);
        // The score is interpolated and truncated. For example, lastScore 20, score 80 and mValue
        // 0.5 give 20 + 60 × 0.5 = 50.
        int showScore = (int) (lastScore + (score - lastScore) * mValue);
        // Subtracting half of top plus bottom centres the glyphs vertically on 40% of the height.
        // The metrics were captured once at full text size.
        canvas.drawText(String.valueOf(showScore), width / 2, height * 0.4f - (mFontMetrics.top + mFontMetrics.bottom) / 2, mTextPaint);

        mTextPaint.setColor(Color.LTGRAY);
        mTextPaint.setTextSize(textSize / 2);
        canvas.drawText("当前剩余积分", width / 2, height * 0.6f - (mFontMetrics.top + mFontMetrics.bottom) / 2, mTextPaint);
    }
}
