/*
 * Forwards EditText edits as strings to a MultiInputCallback typed by a BaseSeletable subclass. It
 * can also notify a GenericTextiableWatcherCallback before each change. The text flag, fixed at
 * construction, decides whether whitespace is kept or trimmed before the callback sees it. Only
 * the MultiInputCallback is required. The Handler and EditText are needed just for the caret move
 * scheduled 300 ms after each edit.
 */
package com.ixbezo.washsystem.ui.driverinput.watcher;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallback;

@Deprecated
public class GenericTextiableWatcher<T extends BaseSeletable> implements TextWatcher {
    private EditText etNumber;
    private Handler handler;
    private MultiInputCallback<String,T> runnable;
    private GenericTextiableWatcherCallback callback;

    /**
     * For example, the input "  " with text true is sent as afterTextChanged("  "). With text
     * false it is trimmed to "" and goes to afterTextChangedNull.
     */
    private final boolean text;
    public GenericTextiableWatcher() {
        this.text = false;
    }

    public GenericTextiableWatcher(boolean text) {
        this.text = text;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before any other check, so it fires even when no MultiInputCallback is set.
        if(callback!=null)
            callback.beforeTextChanged();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private int backgroundColor;
    @Override
    public void afterTextChanged(Editable s) {
        // Without a MultiInputCallback, no callback runs and no caret move is scheduled.
        if (runnable == null) return;
        String sub;
        if(text){
            sub = s.toString();
        }else{
            sub = s.toString().trim();
        }
        if (!TextUtils.isEmpty(sub)) {
            try {
                // The callback receives the raw string. Any NumberFormatException it throws, for
                // example while parsing that string, is dropped here, and the caret move below
                // still runs.
                runnable.afterTextChanged(sub);
            } catch (NumberFormatException e) {

            }

        } else {
            runnable.afterTextChangedNull();
        }
        // The callback has already run, so a missing Handler or EditText only skips the caret
        // move.
        if(handler==null||etNumber==null)return;
        //延时重置光标在最后面
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With text true the caret goes to the real end of the text. Otherwise it goes to
                // the trimmed length.
                etNumber.setSelection(text ? etNumber.getText().length() : etNumber.getText().toString().trim().length());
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

    public void setRunnable(MultiInputCallback<String,T> runnable) {
        this.runnable = runnable;
    }

    public void setCallback(GenericTextiableWatcherCallback callback) {
        this.callback = callback;
    }

    public interface GenericTextiableWatcherCallback{
        void beforeTextChanged();

    }
}
