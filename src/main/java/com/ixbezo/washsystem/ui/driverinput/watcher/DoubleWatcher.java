/*
 * Turns each edit of an EditText into a numeric callback. After a change, the trimmed text is
 * parsed as a double and passed to the MultiInputCallback, and empty text triggers its null
 * callback instead. About 300 ms later the caret is moved to the end of the trimmed text. The
 * callback, Handler and EditText must all be set through their setters before anything happens.
 */
package com.ixbezo.washsystem.ui.driverinput.watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallback;

public class DoubleWatcher implements TextWatcher {
    private EditText etNumber;
    private Handler handler;
    private MultiInputCallback runnable;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private int backgroundColor;

    @Override
    public void afterTextChanged(Editable s) {
        // Until all three are set, neither callback runs and no caret move is scheduled.
        if (runnable == null || handler == null || etNumber == null) return;
        String sub = s.toString().trim();
        if (!TextUtils.isEmpty(sub)) {
            try {
                // For example, " 12.5 " is trimmed and 12.5 is passed on. "1.2.3" throws, and the
                // exception is swallowed, so no callback runs, but the caret move below still
                // happens.
                Double value = Double.parseDouble(sub);
                runnable.afterTextChanged(value);
            } catch (NumberFormatException e) {

            }

        } else {
            runnable.afterTextChangedNull();
        }
        //延时重置光标在最后面
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etNumber.setSelection(etNumber.getText().toString().trim().length());
            }
        }, 300);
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

    public void setRunnable(MultiInputCallback runnable) {
        this.runnable = runnable;
    }
}
