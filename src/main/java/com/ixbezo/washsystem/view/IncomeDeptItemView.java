/*
 * Item view that shows an income entry's memo at 17sp and makes its container visible; a null
 * entity leaves the view unchanged.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;

public final class IncomeDeptItemView extends FrameLayout {

    public LinearLayout container;
    public TextView memoView;
    public Button actionButton;
    public void setData(IncomeDeptEntity pack) {
        if (pack == null) {
            return;
        }
        container.setVisibility(VISIBLE);
        memoView.setText(pack.memo);
        // The size is given in scaled pixels, so it follows the user's font-size setting.
        memoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }
    public IncomeDeptItemView(Context context) {
        super(context);
    }
}
