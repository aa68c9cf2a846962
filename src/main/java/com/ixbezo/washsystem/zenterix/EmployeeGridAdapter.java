/*
 * Binds each selected GxBean to a row with a label and a numeric quantity field; a zero quantity
 * shows an empty field on a red background. One QuantityTextWatcher is kept per EditText in its
 * view tag and is re-pointed at the bean of the row being bound. A QuantityInputCallback reacts
 * when the field becomes empty or filled. The shared handler lets that callback cancel earlier
 * pending updates and delay its own.
 */
package com.ixbezo.washsystem.zenterix;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.QuantityTextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.ArrayList;

public final class EmployeeGridAdapter extends BaseQuickAdapter<GxBean, BaseViewHolder> {
    public final int textSize;
    public final Handler handler;

    /**
     * The int is the label text size; the handler is shared by every row's callback.
     */
    public EmployeeGridAdapter(ArrayList arrayList, int i, Handler handler) {
        super(R.layout.row_employee_quantity, arrayList);
        this.textSize = i;
        this.handler = handler;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, GxBean gxBean) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.text);
        EditText editText = (EditText) baseViewHolder.getView(R.id.editText);
        // The label is duty, a separator, then the name, or just the name when duty is empty.
        textView.setText(TextUtils.isEmpty(gxBean.duty) ? gxBean.employeeName
                : gxBean.duty + CipherUtil.decodeXorUtf8(new byte[]{}) + gxBean.employeeName);
        textView.setTextSize(this.textSize);
        // Grey label for a zero quantity, white otherwise.
        textView.setTextColor(AppUpdater.getContext().getResources().getColor(gxBean.quantity == 0 ? R.color.grey2 : R.color.white));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int radius = DeviceInfo2.dpToPx(15.0f);
        int strokeColor = ThemeValues.primaryColor;
        int strokeWidth = DeviceInfo2.dpToPx(1.0f);
        // Red fill marks a zero quantity, white otherwise; the rounded stroked shape matches the
        // one QuantityInputCallback redraws after an edit.
        GradientDrawable drawable = ViewHelper.createSolidDrawable(AppUpdater.getContext().getResources()
                .getColor(gxBean.quantity == 0 ? R.color.red : R.color.white));
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        editText.setBackground(drawable);
        editText.setFocusableInTouchMode(true);
        editText.setTextColor(ThemeValues.smallTextSize);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        QuantityTextWatcher quantityTextWatcher = (QuantityTextWatcher) editText.getTag(R.id.tag_watcher);
        // The watcher is detached before setText below, so filling the field in code is not
        // reported to it, and its old callback is dropped so the previous bean's callback cannot
        // fire.
        if (quantityTextWatcher != null) {
            editText.removeTextChangedListener(quantityTextWatcher);
            quantityTextWatcher.emptyListener = null;
        }
        // Zero is shown as an empty field rather than the digit 0.
        if (gxBean.quantity == 0) {
            editText.setText("");
        } else {
            editText.setText(String.valueOf(gxBean.quantity));
        }
        // Cursor at the end of the digits, or at 0 when the field is empty.
        editText.setSelection(gxBean.quantity == 0 ? 0 : String.valueOf(gxBean.quantity).length());
        // A recycled row reuses its tagged watcher; a new one is made only the first time this
        // EditText is bound.
        if (quantityTextWatcher == null) {
            quantityTextWatcher = new QuantityTextWatcher();
        }
        editText.addTextChangedListener(quantityTextWatcher);
        editText.setTag(R.id.tag_watcher, quantityTextWatcher);
        // Re-pointed at this row's bean each bind, because recycled rows otherwise keep the bean
        // they showed before.
        quantityTextWatcher.quantityTarget = gxBean;
        quantityTextWatcher.emptyListener = new QuantityInputCallback(this, editText, gxBean);
        // Tapping anywhere on the row takes focus off its quantity field.
        baseViewHolder.getConvertView().setOnClickListener(new EditTextClearFocusListener(editText));
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
