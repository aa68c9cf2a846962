/*
 * Reacts when a piece-quantity field becomes empty or non-empty by scheduling a refresh of the
 * row's bean and field styling for 500 ms later. Each refresh is posted on the fragment's handler
 * with the bean as its token. A new change therefore cancels any refresh still pending for the
 * same bean, and only the last change within the delay is applied.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

import app.core.AppUpdater;
import ui.listener.QuantityTextWatcher;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public final class PieceQuantityWatcherCallback implements QuantityTextWatcher.EmptyChangeListener {
    public final ReworkSubmitPieceAdapter outerAdapter;

    public final EditText editText;

    public final GxBean bean;

    public PieceQuantityWatcherCallback(ReworkSubmitPieceAdapter outerAdapter,
                                        EditText editText, GxBean bean){
        this.outerAdapter = outerAdapter;
        this.editText = editText;
        this.bean = bean;
    }

    @Override
    public final void onEmptyChanged(boolean isEmpty) {
        ReworkSubmitSearchByPieceFragment page = outerAdapter.fragment;
        // Removing by the bean token first means rapid typing collapses into one delayed update
        // per row rather than a queue of them.
        page.handler.removeCallbacksAndMessages(bean);
        page.handler.postAtTime(new Runnable() {
            @Override
            public final void run() {
                // The caret goes to the end of the number, or to 0 when the quantity is 0; for
                // example, quantity 125 puts it at 3.
                editText.setSelection(bean.quantity == 0 ? 0 : String.valueOf(bean.quantity).length());
                bean.setSelected(!isEmpty);
                int radius = DeviceInfo2.dpToPx(15.0F);
                int strokeColor = ThemeValues.primaryColor;
                int strokeWidth = DeviceInfo2.dpToPx(1.0F);
                // This uses the same background rule the adapter applies when binding, a light
                // fill for zero and the other colour otherwise, so the refreshed field matches a
                // fresh bind.
                int bgColor = AppUpdater.getContext().getResources().getColor(bean.quantity==0 ? R.color.c_eeeeee : R.color.c_222299);
                GradientDrawable drawable = ViewHelper.createSolidDrawable(bgColor);
                drawable.setCornerRadius(radius);
                drawable.setStroke(strokeWidth, strokeColor);
                editText.setBackground(drawable);
            }
        }, bean, SystemClock.uptimeMillis() + 500L);
    }
}
