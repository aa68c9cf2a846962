/*
 * Forwards each EditText edit as a string to a MultiInputCallbackNew whose second type parameter
 * has no bound. It can also call a GenericTextiableWatcherCallback before each change. With the
 * text flag set, the raw text is sent. Otherwise the text is trimmed, and text that is empty after
 * trimming goes to afterTextChangedNull instead. After the callback, if both a Handler and an
 * EditText were supplied, one caret move is scheduled 300 ms later.
 */
package com.ixbezo.washsystem.ui.driverinput.watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallbackNew;

public class GenericTextiableWatcherNew<T> implements TextWatcher {
    private EditText etNumber;
    private Handler handler;
    private MultiInputCallbackNew<String,T> runnable;
    private GenericTextiableWatcherCallback callback;

    /**
     * Set once by the constructor; the no-argument constructor uses false, meaning trim. For
     * example, " 5 " is sent as " 5 " when text is true and as "5" when it is false.
     */
    private final boolean text;
    public GenericTextiableWatcherNew() {
        this.text = false;
    }

    public GenericTextiableWatcherNew(boolean text) {
        this.text = text;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Called ahead of any check on runnable, so it runs even when no MultiInputCallbackNew is
        // set.
        if(callback!=null)
            callback.beforeTextChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private int backgroundColor;
    @Override
    public void afterTextChanged(Editable s) {
        // With no MultiInputCallbackNew set, the edit is ignored, including the caret move.
        if (runnable == null) return;
        String sub;
        if(text){
            sub = s.toString();
        }else{
            sub = s.toString().trim();
        }
        if (!TextUtils.isEmpty(sub)) {
            try {
                // A NumberFormatException thrown inside the callback is swallowed here, so the
                // caret move below still runs.
                runnable.afterTextChanged(sub);
            } catch (NumberFormatException e) {

            }

        } else {
            runnable.afterTextChangedNull();
        }
        // Only the caret move depends on these two; the callback has already been called.
        if(handler==null||etNumber==null)return;
        //延时重置光标在最后面
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // In text mode the caret goes to the real end. Otherwise the trimmed length is used,
                // which can fall short of the real end when the text has surrounding spaces.
                etNumber.setSelection(text ? etNumber.getText().length()
                        : etNumber.getText().toString().trim().length());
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

    public void setRunnable(MultiInputCallbackNew<String,T> runnable) {
        this.runnable = runnable;
    }

    public void setCallback(GenericTextiableWatcherCallback callback) {
        this.callback = callback;
    }

    public interface GenericTextiableWatcherCallback{
        void beforeTextChanged();

    }
}
