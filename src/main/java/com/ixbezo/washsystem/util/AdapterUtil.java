/*
 * Binds an EditText in a reusable row to a MultiInputCallback over SalaryEmpBean. It follows the
 * same detach, set text, reattach sequence as AdapterHelper, but uses GenericTextiableWatcher. The
 * watcher kept on the view under id is reused, so setting the text never reaches the previously
 * attached callback.
 */
package com.ixbezo.washsystem.util;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.contracttool.bean.SalaryEmpBean;
import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallback;
import com.ixbezo.washsystem.ui.driverinput.watcher.GenericTextiableWatcher;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public class AdapterUtil {
    /**
     * The parameter order differs from AdapterHelper.bindTextPartSimple: here the callback comes
     * before the hint, so positional calls cannot be swapped between the two.
     */
    public static <T> void bindTextPartSimple(int id, EditText editText, String etContent, MultiInputCallback<String, SalaryEmpBean> runnable,
                                        String hint,
                                        Handler mainHandler) {
        if (editText != null) {
            editText.setBackground(ViewUtil.getGradientDrawable(
                ContextKeeper.getContext().getResources().getColor(R.color.white),
                DeviceUtil.dip2px(1), DeviceUtil.dip2px(10),
                ContextKeeper.getContext().getResources().getColor(R.color.black)));
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(AppColors.se_hei);
            // The object stored under id is cast to GenericTextiableWatcher, so that id on this
            // view must only ever hold this watcher type.
            GenericTextiableWatcher textWatcher = (GenericTextiableWatcher) BrickLinearLayout.getObject(id, editText);
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
                textWatcher.setRunnable(null);
                textWatcher.setHandler(null);
                textWatcher.setEtNumber(null);
            }
            editText.setText(etContent);
            // A null or empty hint keeps the view's existing hint.
            if (!TextUtils.isEmpty(hint))
                editText.setHint(hint);
            if (textWatcher == null)
                textWatcher = new GenericTextiableWatcher();
            textWatcher.setRunnable(runnable);
            textWatcher.setHandler(mainHandler);
            textWatcher.setEtNumber(editText);
            editText.addTextChangedListener(textWatcher);
            BrickLinearLayout.setTag(id, editText, textWatcher);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }
}
