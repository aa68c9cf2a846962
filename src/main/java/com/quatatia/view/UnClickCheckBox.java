/*
 * CheckBox whose toggle() is empty, so clicks cannot flip its checked state; code must change it
 * with setChecked.
 */
package com.quatatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class UnClickCheckBox extends CheckBox {

    public UnClickCheckBox(Context context) {
        super(context);
    }

    public UnClickCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 覆写方法toggle(),切断对checkbox的toggle()的操作
    @Override
    public final void toggle() {

    }
}
