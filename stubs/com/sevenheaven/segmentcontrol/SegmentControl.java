// Stand-in for the unserved library com.sevenheaven.segmentcontrol: a row of text segments in a rounded outline; a tap selects a segment and tells the listener its index.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private String[] mTexts = new String[0];
    private int mSelectedIndex = 0;
    private float mTextSize;
    private int mColor = Color.rgb(0x33, 0x99, 0xff);
    private int mSelectedTextColor = Color.WHITE;
    private OnSegmentControlClickListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mDownIndex = -1;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub reads only the standard view attributes, such as padding, from attrs, and
        // starts with fixed defaults for the colours and a 14sp text size; the library also takes
        // the segment texts, colours and text size from its own layout attributes, so a layout
        // that sets them shows no segments here until setText is called.
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        setClickable(true);
    }

    /** One segment per text. */
    public void setText(String... texts) {
        mTexts = texts == null ? new String[0] : texts;
        if (mSelectedIndex >= mTexts.length) {
            mSelectedIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(int size) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float maxText = 0f;
        for (String text : mTexts) {
            if (text != null) {
                maxText = Math.max(maxText, mPaint.measureText(text));
            }
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int wantedWidth = (int) ((maxText + dp(20)) * Math.max(1, mTexts.length)) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (fm.descent - fm.ascent + dp(12)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTexts.length;
        if (count == 0) {
            return;
        }
        float stroke = dp(1);
        float left = getPaddingLeft() + stroke / 2f;
        float top = getPaddingTop() + stroke / 2f;
        float right = getWidth() - getPaddingRight() - stroke / 2f;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2f;
        float radius = dp(4);
        float segment = (right - left) / count;

        if (mSelectedIndex >= 0 && mSelectedIndex < count) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColor);
            int save = canvas.save();
            canvas.clipRect(left + segment * mSelectedIndex, top, left + segment * (mSelectedIndex + 1), bottom);
            mRect.set(left, top, right, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restoreToCount(save);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mColor);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        for (int i = 1; i < count; i++) {
            canvas.drawLine(left + segment * i, top, left + segment * i, bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            if (mTexts[i] == null) {
                continue;
            }
            mPaint.setColor(i == mSelectedIndex ? mSelectedTextColor : mColor);
            canvas.drawText(mTexts[i], left + segment * (i + 0.5f), baseline, mPaint);
        }
    }

    private int indexAt(float x) {
        int count = mTexts.length;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (count == 0 || width <= 0) {
            return -1;
        }
        int index = (int) ((x - getPaddingLeft()) / (width / count));
        return index < 0 || index >= count ? -1 : index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownIndex = indexAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX());
                if (index != -1 && index == mDownIndex) {
                    mSelectedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSegmentControlClick(index);
                    }
                    performClick();
                }
                mDownIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDownIndex = -1;
                return true;
            default:
                return true;
        }
    }
}
