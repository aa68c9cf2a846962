/*
 * Makes a TextView whose height, after normal measuring, is set to its measured width times ratio;
 * with ratio fixed at 1 the view is always square, so a width of 120 px gives a height of 120 px.
 */
package com.ixbezo.washsystem.ui.home.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RatioTextView extends TextView {
    public final double ratio=1;
    public RatioTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, (int)(measuredWidth*ratio));
    }
}
