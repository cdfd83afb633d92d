/*
 * Draws one line of text with an icon scaled to the text's height, placed on the left when gravity
 * is 0 and on the right otherwise. init reads only the icon's pixel bounds. onMeasure decodes the
 * bitmap with a sample size derived from the ratio of icon height to text height, builds the
 * destination rectangles, and sizes the view to the text width plus the icon width. onDraw paints
 * from those results. Both setters request a new layout, which decodes the bitmap again.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.quxian.R;

public class TextImageView extends View {

    private int mSrc, mColor, gravity;
    private float mSize, textStroke;
    private String text;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private BitmapFactory.Options mOpts;
    private Bitmap mBitmap;
    private float textWidth;
    private int iconPadding;
    private float textHeight;
    private Rect desRec;
    private Rect srcRec, paddingDesRec;
    private Paint.FontMetrics mFontMetrics;

    public void setText(String text) {
        // Null or empty text is ignored and the previous text kept.
        if (TextUtils.isEmpty(text)) return;
        this.text = text;
        requestLayout();
        postInvalidate();
    }

    /**
     * Takes a drawable resource id; it is decoded on the next measure.
     */
    public void setSrc(int src) {
        this.mSrc = src;
        requestLayout();
        postInvalidate();
    }

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        if (ta.hasValue(R.styleable.TextImageView_icon_text)) {
            text = ta.getString(R.styleable.TextImageView_icon_text);
        } else {
            text = "";
        }
        mSrc = ta.getResourceId(R.styleable.TextImageView_icon_src, R.drawable.reconmand);
        mColor = ta.getColor(R.styleable.TextImageView_icon_text_color, context.getResources().getColor(R.color.text_dark));
        mSize = ta.getDimension(R.styleable.TextImageView_icon_text_size, context.getResources().getDimension(R.dimen.sp16));
        iconPadding = (int) ta.getDimension(R.styleable.TextImageView_icon_padding, context.getResources().getDimension(R.dimen.dp2));
        gravity = ta.getInteger(R.styleable.TextImageView_icon_gravity, 0);
        textStroke = ta.getFloat(R.styleable.TextImageView_icon_text_stroke, 0f);
        mPaint = new Paint();
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mColor);
        mTextPaint.setTextSize(mSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(textStroke);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mOpts = new BitmapFactory.Options();
        // This bounds-only decode fills outWidth and outHeight without loading pixels, so srcRec
        // holds the full-size dimensions for the first measure.
        mOpts.inJustDecodeBounds = true;
        mBitmap = BitmapFactory.decodeResource(getResources(), mSrc, mOpts);
        srcRec = new Rect(0, 0, mOpts.outWidth, mOpts.outHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        textWidth = mTextPaint.measureText(text);
        mFontMetrics = mTextPaint.getFontMetrics();
        textHeight = mFontMetrics.bottom - mFontMetrics.top;
        // After the first measure, srcRec holds the decoded, possibly downsampled size, so later
        // passes compute this ratio from that smaller size.
        float heightRatio = srcRec.height() / textHeight;
        mOpts.inJustDecodeBounds = false;
        // For example, an icon 200 px tall with text 40 px tall gives ratio 5, so 5/2 - 1 = 1 and
        // the bitmap loads at full size. A ratio of 12 gives 5. Results below 1 load the full
        // size.
        mOpts.inSampleSize = ((int) Math.floor(heightRatio)) / 2 - 1;
        mBitmap = BitmapFactory.decodeResource(getResources(), mSrc, mOpts);
        srcRec = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        if (gravity == 0) {
            // The icon's width is scaled to keep its aspect ratio at text height. For example, a
            // 200 × 100 bitmap with 40 px text becomes 80 × 40.
            desRec = new Rect(0, 0, (int) (srcRec.width() * (textHeight / srcRec.height()))
                    , (int) (textHeight));
        } else {
            // With any nonzero gravity the icon starts where the text ends.
            desRec = new Rect((int) textWidth, 0, (int) (textWidth + srcRec.width() * (textHeight / srcRec.height())), (int) (textHeight));
        }
        // The icon is inset by iconPadding on every side, so it shrinks while the layout width
        // stays the same.
        paddingDesRec = new Rect(desRec.left + iconPadding, desRec.top + iconPadding, desRec.right - iconPadding, desRec.bottom - iconPadding);
        // Parent constraints are ignored; the size is always the text plus the icon, at text
        // height.
        setMeasuredDimension((int) textWidth + desRec.width(), (int) textHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gravity == 0) {
            // Taking half of ascent plus descent from the box centre gives a baseline that centres
            // the glyphs vertically. The text starts right after the icon.
            canvas.drawText(text, desRec.width(), textHeight / 2 - (mFontMetrics.ascent + mFontMetrics.descent) / 2, mTextPaint);
            canvas.drawBitmap(mBitmap, srcRec, paddingDesRec, mPaint);
        } else {
            canvas.drawText(text, 0, textHeight / 2 - (mFontMetrics.ascent + mFontMetrics.descent) / 2, mTextPaint);
            canvas.drawBitmap(mBitmap, srcRec, paddingDesRec, mPaint);
        }
    }


}
