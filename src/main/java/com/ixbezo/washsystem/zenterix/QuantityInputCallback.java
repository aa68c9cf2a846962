/*
 * Reacts when a row's quantity field turns empty or filled. After a 500 ms pause it makes the bean
 * selected only if the field is filled, moves the cursor to the end and redraws the field red for
 * a zero quantity or white otherwise.
 */
package com.ixbezo.washsystem.zenterix;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.EditText;

import app.core.AppUpdater;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.QuantityTextWatcher;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

public final class QuantityInputCallback implements QuantityTextWatcher.EmptyChangeListener {
    public final EmployeeGridAdapter adapter;
    public final EditText editText;
    public final GxBean bean;

    public QuantityInputCallback(EmployeeGridAdapter employeeGridAdapter, EditText editText, GxBean gxBean) {
        this.adapter = employeeGridAdapter;
        this.editText = editText;
        this.bean = gxBean;
    }

    @Override
    public final void onEmptyChanged(final boolean empty) {
        Handler handler = this.adapter.handler;
        // Clears every pending task and message on the shared handler, not just this row's, so
        // only the last change within 500 ms across all rows is applied.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                EditText editText = QuantityInputCallback.this.editText;
                GxBean gxBean = QuantityInputCallback.this.bean;
                int quantity = gxBean.quantity;
                // The quantity is read when the task runs, so a value typed during the delay is
                // the one used.
                editText.setSelection(quantity == 0 ? 0 : String.valueOf(quantity).length());
                // An empty field unselects the employee, which drops them from later submit and
                // sum checks that build lists from selected beans.
                gxBean.setSelected(!empty);
                int radius = DeviceInfo2.dpToPx(15.0f);
                int strokeColor = ThemeValues.primaryColor;
                int strokeWidth = DeviceInfo2.dpToPx(1.0f);
                // Same red-for-zero, white-otherwise shape that EmployeeGridAdapter draws on bind.
                GradientDrawable drawable = ViewHelper.createSolidDrawable(AppUpdater.getContext().getResources()
                        .getColor(gxBean.quantity == 0 ? R.color.red : R.color.white));
                drawable.setCornerRadius(radius);
                drawable.setStroke(strokeWidth, strokeColor);
                editText.setBackground(drawable);
            }
        }, 500L);
    }
}
