/*
 * Reacts when a worker's quantity input becomes empty or non-empty, as reported by
 * QuantityTextWatcher, by updating that worker's selection and the look of the input after a short
 * delay. Each instance is bound to one adapter row's EditText and that row's GxBean.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.os.SystemClock;
import android.widget.EditText;

import app.core.AppUpdater;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import ui.listener.QuantityTextWatcher;

public final class QuantityFocusCallback implements QuantityTextWatcher.EmptyChangeListener {

    public final ReworkGxAdapter adapter;
    public final EditText editText;
    public final GxBean bean;

    public QuantityFocusCallback(ReworkGxAdapter adapter, EditText editText, GxBean bean) {
        this.adapter = adapter;
        this.editText = editText;
        this.bean = bean;
    }

    @Override
    public final void onEmptyChanged(final boolean isEmpty) {
        final ReworkSubmitDetailPage page = adapter.page;
        final EditText et = editText;
        final GxBean gxBean = bean;
        // Pending work is keyed by the bean, so removing it first makes rapid edits for one worker
        // collapse into a single update 500 ms after the latest change; pending updates for other
        // workers stay untouched.
        ReworkSubmitDetailPage.handlerOfPageAlt(page).removeCallbacksAndMessages(gxBean);
        ReworkSubmitDetailPage.handlerOfPageAlt(page).postAtTime(new Runnable() {
            @Override
            public void run() {
                // Places the cursor after the digits, so quantity 25 puts it at 2 and a zero
                // quantity puts it at 0. An empty input unselects the bean, and the border colour
                // depends on whether the quantity is zero.
                et.setSelection(gxBean.quantity == 0 ? 0 : String.valueOf(gxBean.quantity).length());
                gxBean.setSelected(!isEmpty);
                et.setBackground(BaseActivity.getDrawable(DeviceInfo2.dpToPx(15), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1), AppUpdater.getContext().getResources().getColor(gxBean.quantity == 0 ? 2131100731 : R.color.textColorDefault)));
            }
        }, gxBean, SystemClock.uptimeMillis() + 500);
    }
}
