/*
 * Text watcher that parses a field's trimmed text as an integer for a MultiInputCallback, or
 * reports empty text, then clears its handler's queue.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberableWatcher implements TextWatcher {
    private int backgroundColor;
    private MultiInputCallback runnable;
    private Handler handler;
    private EditText etNumber;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits are ignored until the callback, handler and field have all been set.
        if(runnable == null || handler == null|| etNumber == null)
            return;
        String trim = s.toString().trim();

        if(TextUtils.isEmpty(trim)){
            runnable.afterTextChangedNull();
        }else{
            // Text that is not an int, such as "12a" or "99999999999", is dropped without calling
            // the callback.
            try {
                Integer integer = Integer.parseInt(trim);
                runnable.afterTextChanged(integer);
            } catch (NumberFormatException e) {
            }
        }

        // Passing null drops every pending message and callback on this handler, including ones
        // posted by other code.
        handler.removeCallbacksAndMessages(null);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setRunnable(MultiInputCallback runnable) {
        this.runnable = runnable;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEtNumber(EditText etNumber) {
        this.etNumber = etNumber;
    }
}
