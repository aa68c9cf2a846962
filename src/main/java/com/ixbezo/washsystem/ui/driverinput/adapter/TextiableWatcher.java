/*
 * Text watcher that passes a field's trimmed text to a MultiInputCallback as a string, or reports
 * it as empty, then moves the cursor to the end of the text 300 ms later.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.ui.driverinput.model.DriverInputItem;

@Deprecated
public class TextiableWatcher implements TextWatcher {
    private int backgroundColor;
    private MultiInputCallback<String, DriverInputItem> runnable;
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
        // Edits are ignored until the callback, handler and field are all set.
        if(runnable == null || handler == null|| etNumber == null)
            return;
        String trim = s.toString().trim();

        if(TextUtils.isEmpty(trim)){
            runnable.afterTextChangedNull();
        }else{
            // Nothing here parses, so this catch only covers a NumberFormatException thrown from
            // inside the callback.
            try {
                runnable.afterTextChanged(trim);
            } catch (NumberFormatException e) {
            }
        }

        // Clearing first cancels a cursor move still pending from an earlier edit, along with
        // anything else queued on this handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The trimmed length is used, so for " ab" the cursor lands at 2, between a and b.
                etNumber.setSelection(etNumber.getText().toString().trim().length());
            }
        },300);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setRunnable(MultiInputCallback<String, DriverInputItem> runnable) {
        this.runnable = runnable;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEtNumber(EditText etNumber) {
        this.etNumber = etNumber;
    }
}
