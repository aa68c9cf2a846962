/*
 * Turns each edit of an EditText into a numeric callback. After a change, the trimmed text is
 * parsed as a double and passed to the MultiInputCallback. If nothing but spaces is left,
 * afterTextChangedNull is called instead. A 300 ms step is then posted on the Handler to move the
 * cursor and redraw the background. The callback, handler and field must all be set first, because
 * afterTextChanged does nothing while any of them is null.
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

public class DoubleWatcher implements TextWatcher {
    /**
     * Color resource id, resolved through getColor every time the delayed step runs, so it has to
     * be set before the first edit.
     */
    private int backgroundColor;
    private EditText etNumber;
    private MultiInputCallback runnable;
    private Handler handler;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (runnable != null && handler != null && etNumber != null) {
            String value = s.toString().trim();
            if(!TextUtils.isEmpty(value)) {
                try {
                    // Text that is not a number, such as "1.2.3", throws here and is dropped, so
                    // neither callback runs for it.
                    Double values = Double.parseDouble(value);
                    runnable.afterTextChanged(values);
                } catch (NumberFormatException e) {
                }
            }else{
                runnable.afterTextChangedNull();
            }
            // Length of the trimmed text, taken now. For "7  " it is 1, which puts the cursor
            // right after the 7.
            int length = value.length();
            // Clears every pending callback and message on this handler, so quick typing leaves
            // only the last step: typing "12" fast runs one step, 300 ms after the "2".
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etNumber.setSelection(length);
                    etNumber.setBackground(com.ixbezo.washsystem.ui.base.BaseActivity.getDrawable(DeviceUtil.dip2px(15), AppColors.se_b, DeviceUtil.dip2px(1), ContextKeeper.getContext().getResources().getColor(backgroundColor)));
                }
            }, 300);
        }
    }

    public void setBackgroundColor(int backgroundColor){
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
