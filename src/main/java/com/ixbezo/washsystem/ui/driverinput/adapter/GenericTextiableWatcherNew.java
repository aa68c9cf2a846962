/*
 * Sends an EditText's text, as a String, to a MultiInputCallbackNew whose second type is
 * unrestricted. The text is trimmed unless text mode is on, and an empty result triggers
 * afterTextChangedNull. An optional listener hears about each change before it happens. With a
 * Handler and field set, each edit cancels the earlier pending step and posts a new one 300 ms
 * later. That step places the cursor from the field's current text and, if a color id was set,
 * redraws the background.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.adapter.OrderPriceInfoListAdapter;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;

public class GenericTextiableWatcherNew<T> implements TextWatcher {
    private int backgroundColor;
    private EditText etNumber;
    private MultiInputCallbackNew<String, T> runnable;
    private GenericTextiableWatcherCallback callback;
    private Handler handler;
    /**
     * Fixed at construction. The no-argument constructor turns it off, so values are trimmed
     * before they reach the callback.
     */
    private final boolean text;

    public GenericTextiableWatcherNew(boolean text) {
        this.text = text;
    }

    public GenericTextiableWatcherNew() {
        this.text = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Called before every change, programmatic ones too, with no details of the edit.
        if (null != callback) {
            callback.beforeTextChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (runnable != null) {
            String value = text ? s.toString() : s.toString().trim();
            if (!TextUtils.isEmpty(value)) {
                try {
                    // A NumberFormatException thrown while the callback parses the String is
                    // swallowed. Other exceptions still propagate.
                    runnable.afterTextChanged(value);
                } catch (NumberFormatException e) {
                }
            } else {
                runnable.afterTextChangedNull();
            }
            if (null != handler && etNumber != null) {
                // Because null matches everything, this also cancels any other work posted to the
                // same Handler, not just earlier steps from this watcher.
                handler.removeCallbacksAndMessages(null);
                // For field text "12 ", the cursor lands at 2 in default mode and at 3 in text
                // mode.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Length is read when the step runs. In text mode the cursor goes to the
                        // real end; otherwise the trimmed field text is used.
                        etNumber.setSelection(text ? etNumber.getText().length()
                                : etNumber.getText().toString().trim().length());
                        // A value of 0 means no color resource was given, so the background stays
                        // unchanged.
                        if (backgroundColor != 0) {
                            etNumber.setBackground(com.ixbezo.washsystem.ui.base.BaseActivity.getDrawable(DeviceUtil.dip2px(15), AppColors.se_b, DeviceUtil.dip2px(10), ContextKeeper.getContext().getResources().getColor(backgroundColor)));
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Optional. When it is left null, beforeTextChanged does nothing.
     */
    public void setCallback(GenericTextiableWatcherCallback callback) {
        this.callback = callback;
    }

    public interface GenericTextiableWatcherCallback {
        void beforeTextChanged();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setEtNumber(EditText etNumber) {
        this.etNumber = etNumber;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRunnable(MultiInputCallbackNew<String, T> runnable) {
        this.runnable = runnable;
    }
}
