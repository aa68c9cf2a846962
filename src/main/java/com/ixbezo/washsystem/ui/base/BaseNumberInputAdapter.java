/*
 * List adapter for item_gx_number rows, each showing a GxBean's employee name beside a numeric
 * EditText for its quantity. convert keeps one GxBeanQuantityWatcher per EditText, stored in a
 * view tag. The watcher is detached before the text is written, so refilling a recycled row is not
 * reported as an edit. It is then reattached and pointed at the row's new item with a fresh
 * ValueBinder.
 */
package com.ixbezo.washsystem.ui.base;

import app.core.AppUpdater;
import app.zalritix.ValueBinder;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.GxBeanQuantityWatcher;

import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.List;

public class BaseNumberInputAdapter extends BaseQuickAdapter {

    public final int textSize;
    public Handler handler;

    public BaseNumberInputAdapter(@Nullable List list) {
        super(R.layout.item_gx_number, list);
        // Label size is fixed once at construction: 15 on small screens, 17 otherwise.
        textSize = DeviceInfo2.isSmallScreen() ? 15 : 17;
    }

    @Override
    public final void convert(final BaseViewHolder helper, final Object itemObj) {

        // Items are cast to GxBean, so the list must hold only GxBean objects.
        GxBean item = (GxBean) itemObj;

        final TextView tvLabel = (TextView) helper.getView(R.id.tvEp);
        final EditText etNum = (EditText) helper.getView(R.id.etNum);

        tvLabel.setText(item.employeeName);
        tvLabel.setTextSize(textSize);

        // A quantity of zero colours the label iron, and any other quantity uses color_f5.
        tvLabel.setTextColor(AppUpdater.getContext().getResources().getColor(item.quantity == 0 ? R.color.iron : R.color.color_f5));
        tvLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        etNum.setFocusableInTouchMode(true);
        etNum.setTextColor(ThemeValues.textColor);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Removing the stored watcher before setText stops the new item's text from reaching the
        // previous item's listener.
        GxBeanQuantityWatcher oldWatcher = (GxBeanQuantityWatcher) etNum.getTag(2131363320);
        if (oldWatcher != null) {
            etNum.removeTextChangedListener(oldWatcher);
            oldWatcher.listener = null;   // 解绑旧回调
        }

        if (item.quantity == 0) {
            // Zero is shown as an empty field rather than "0".
            etNum.setText("");
        } else {
            etNum.setText(item.quantity + "");
        }

        // Places the cursor at the end of the text: quantity 25 gives selection 2, and quantity 0
        // gives 0 on the empty field.
        etNum.setSelection(item.quantity == 0 ? 0 : String.valueOf(item.quantity).length());

        GxBeanQuantityWatcher etNumWatcher = oldWatcher != null ? oldWatcher : new GxBeanQuantityWatcher();  // 复用或新建
        etNum.addTextChangedListener(etNumWatcher);
        etNum.setTag(2131363320, etNumWatcher);

        // Rebinding bean and listener on every bind sends later edits to the item this row now
        // shows.
        etNumWatcher.bean = item;
        etNumWatcher.listener = new ValueBinder(this, item, 1);   // 注入回调

        // Clicking anywhere on the row hands the EditText to a new ClearFocusClickListener created
        // for this bind.
        helper.getConvertView().setOnClickListener(new ClearFocusClickListener(etNum));
        etNum.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
