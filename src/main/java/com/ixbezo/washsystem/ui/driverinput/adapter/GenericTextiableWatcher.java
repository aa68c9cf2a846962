/*
 * Passes an EditText's text to a MultiInputCallback as a String after every edit. The text is
 * trimmed unless the watcher was built with text set to true, and afterTextChangedNull is called
 * when the result is empty. An optional listener is told before each change happens. When a
 * Handler and field are set, a 300 ms delayed step moves the cursor and, if a color was given,
 * redraws the background. Without them only the callbacks run.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixbezo.washsystem.adapter.OrderPriceInfoListAdapter;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;

@Deprecated
public class GenericTextiableWatcher<T extends BaseSeletable> implements TextWatcher {
    private int backgroundColor;
    private EditText etNumber;
    private MultiInputCallback<String, T> runnable;
    private GenericTextiableWatcherCallback callback;
    private Handler handler;
    /**
     * When true, the value keeps its leading and trailing spaces. The no-argument constructor sets
     * false, so values are trimmed.
     */
    private final boolean text;

    public GenericTextiableWatcher(boolean text) {
        this.text = text;
    }
    public GenericTextiableWatcher() {
        this.text = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every change, including ones made with setText. It gets no arguments, so the
        // listener learns only that a change is coming.
        if(null!=callback){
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
            if(!TextUtils.isEmpty(value)) {
                // The callback may parse the String itself. A NumberFormatException it throws is
                // swallowed here, but any other exception still propagates.
                try {
                    runnable.afterTextChanged(value);
                } catch (NumberFormatException e) {
                }
            }else{
                runnable.afterTextChangedNull();
            }
            if (null != handler && etNumber != null) {
                // Taken at edit time from the processed value: "ab  " gives 4 in text mode and 2
                // in trimmed mode.
                int length = value.length();
                // Passing null removes every pending post on this Handler, so only the step from
                // the latest edit runs.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etNumber.setSelection(length);
                        // Zero means no color was set, and the existing background is left as it
                        // is.
                        if (backgroundColor != 0) {
                            etNumber.setBackground(com.ixbezo.washsystem.ui.base.BaseActivity.getDrawable(DeviceUtil.dip2px(15), AppColors.se_b, DeviceUtil.dip2px(10), ContextKeeper.getContext().getResources().getColor(backgroundColor)));
                        }
                    }
                }, 300);
            }
        }
    }

    public void setCallback(GenericTextiableWatcherCallback callback) {
        this.callback = callback;
    }

    public interface GenericTextiableWatcherCallback{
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

    public void setRunnable(MultiInputCallback<String, T> runnable) {
        this.runnable = runnable;
    }
}
