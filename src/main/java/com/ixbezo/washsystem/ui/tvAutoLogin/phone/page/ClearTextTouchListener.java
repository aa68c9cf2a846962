/*
 * Clears an EditText when a touch is released over its right-hand compound area, where a trailing
 * drawable sits, and reports all other touches as unhandled.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class ClearTextTouchListener implements View.OnTouchListener {

    public final EditText editText;

    public ClearTextTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        // 抬起时若落在右侧图标区域则清空输入
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            EditText et = editText;
            // The right compound padding spans that trailing area: with width 400 and padding 48,
            // any release at x ≥ 352 clears the text.
            if (x >= (float) et.getWidth() - (float) et.getCompoundPaddingRight()) {
                et.setText("");
                result = true;
            }
        }
        return result;
    }
}
