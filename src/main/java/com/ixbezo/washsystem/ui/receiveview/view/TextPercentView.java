/*
 * A PercentView that inflates a different layout and lays an extra full-size TextView over it. It
 * also colors and left-aligns the main label.
 */
package com.ixbezo.washsystem.ui.receiveview.view;

import app.util3.ThemeValues;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixbezo.washsystem.R;

public class TextPercentView extends PercentView {
    /**
     * This field is assigned inside inflateLayout, which runs during the super constructor. A
     * field initializer here would run afterwards and overwrite it.
     */
    public TextView extraTextView;

    public TextPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);

        extraTextView = new TextView(context);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-1, -1);
        addView(extraTextView,textParams);

        textView.setTextColor(ThemeValues.smallTextSize);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public int getView_percentLayout() {
        return R.layout.textpvview;
    }
}
