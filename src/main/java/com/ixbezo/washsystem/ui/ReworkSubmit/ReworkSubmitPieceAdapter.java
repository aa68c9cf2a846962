/*
 * RecyclerView adapter listing employees for piece-quantity entry, each row pairing a name label
 * with a rounded numeric field backed by a GxBean. convert styles the row by whether the quantity
 * is zero. It keeps one QuantityTextWatcher per field through the view tag and points it at the
 * current bean. Emptiness changes go to PieceQuantityWatcherCallback, which posts styling updates
 * on the fragment's handler.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import ui.listener.QuantityTextWatcher;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;

public final class ReworkSubmitPieceAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final ReworkSubmitSearchByPieceFragment fragment;

    public final int textSize;

    public ReworkSubmitPieceAdapter(ReworkSubmitSearchByPieceFragment fragment, ArrayList data, int textSize) {
        super(R.layout.view_list_item_by_list5, data);
        this.fragment = fragment;
        this.textSize = textSize;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Items are held as Object, and every one must be a GxBean or this cast throws.
        GxBean bean = (GxBean) item;
        TextView textView = helper.getView(R.id.name);
        EditText quantityEditText = helper.getView(R.id.quantity);
        // The name is shown alone, or after the duty and a fixed joining string when a duty is
        // set.
        textView.setText(TextUtils.isEmpty(bean.duty) ? bean.employeeName :
                (bean.duty + CipherUtil.decodeXorUtf8(new byte[]{}) + bean.employeeName));
        textView.setTextSize(textSize);
        // Zero-quantity rows use the dark text colour and the others the second colour, so entered
        // rows stand out.
        textView.setTextColor(AppUpdater.getContext().getResources().getColor(bean.quantity==0 ? R.color.c_222222 : R.color.c_222299));
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int radius = DeviceInfo2.dpToPx(15.0F);
        int strokeColor = ThemeValues.primaryColor;
        int strokeWidth = DeviceInfo2.dpToPx(1.0F);
        int bgColor = AppUpdater.getContext().getResources().getColor(bean.quantity==0 ? R.color.c_eeeeee : R.color.c_222299);
        GradientDrawable drawable = ViewHelper.createSolidDrawable(bgColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        quantityEditText.setBackground(drawable);
        quantityEditText.setFocusableInTouchMode(true);
        quantityEditText.setTextColor(ThemeValues.smallTextSize);
        quantityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The old watcher is detached and its listener dropped before setText, so the new value
        // does not reach the previous bean's listener.
        QuantityTextWatcher oldWatcher = ((QuantityTextWatcher)quantityEditText.getTag(R.id.editText_watcher));
        if (oldWatcher != null){
            quantityEditText.removeTextChangedListener(oldWatcher);
            oldWatcher.emptyListener = null;
        }
        // Zero shows as empty text with the caret at 0; for example, quantity 42 shows "42" with
        // the caret at 2.
        quantityEditText.setText(bean.quantity == 0
                ? ""
                : String.valueOf(bean.quantity));
        quantityEditText.setSelection(bean.quantity == 0 ? 0 : String.valueOf(bean.quantity).length());
        QuantityTextWatcher watcher = oldWatcher == null ? new QuantityTextWatcher() : oldWatcher;
        quantityEditText.addTextChangedListener(watcher);
        quantityEditText.setTag(R.id.editText_watcher, watcher);
        // The target and listener are set after the text, so only later edits reach this bean.
        watcher.quantityTarget = bean;
        watcher.emptyListener = new PieceQuantityWatcherCallback(this, quantityEditText,bean);
        // Tapping anywhere on the row takes focus away from the quantity field.
        helper.getConvertView().setOnClickListener(new ClearFocusOnClickListener(quantityEditText));
        quantityEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
