/*
 * Item decoration that reserves a band of fixed height under every child and paints it. The
 * theme's listDivider drawable is drawn first when it exists, then a solid rectangle in the
 * constructor's color is drawn over it.
 */
package com.ixbezo.washsystem.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分割线
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    public final Drawable divider;

    /** 垂直分割线的高度 */
    public int dividerHeight = 2;
    public final Paint dividerPaint;

    public ListDividerDecoration(Activity ac, int bgColor) {
        // 获取默认分割线
        final TypedArray a = ac.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // This overrides the field initializer, so each instance uses 14px bands; both the offsets
        // and the drawing read this field.
        dividerHeight = 14;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(bgColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so every item, including the last, gets 14px of space
        // below it and none above.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Paint paint = dividerPaint;
        Drawable dividerDrawable = divider;
        int h = dividerHeight;
        int paddingLeft = parent.getPaddingLeft();
        // This is the right edge, not a padding width: the measured width minus the right padding.
        int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the bottom margin, so it fills the space that getItemOffsets
            // reserved outside the child's margins.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + h;
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(paddingLeft, top, paddingRight, bottom);
                dividerDrawable.draw(c);
            }
            if (paint != null) {
                // Drawn after the drawable with a fill style, so wherever the color is opaque it
                // hides the drawable.
                c.drawRect(paddingLeft, top, paddingRight, bottom, paint);
            }
        }
    }
}
