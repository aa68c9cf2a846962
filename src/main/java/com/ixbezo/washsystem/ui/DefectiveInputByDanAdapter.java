/*
 * Binds each defective-quantity entry to a list row with three controls: a quantity field that
 * reports edits through one reused text watcher, a delete action, and manager and reason fields.
 * The manager and reason clicks go to ManagerPickListener and ReasonPickListener. Every row
 * listener is built fresh on each bind from the adapter and that row's entity, so a recycled view
 * never keeps an older row's entity. The adapter's handler field is read at bind time and handed
 * to each watcher, and itemsOf exposes the backing list to the row listeners.
 */
package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.imageupload.ColorResolver;
import util.task.CallbackAdapter;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.error.ViewHelper;
import app.zalritix.QuantityWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.ui.defective.DefectiveInputListener;

import java.util.List;

public class DefectiveInputByDanAdapter extends BaseQuickAdapter {
    public DefectiveInputByDanAdapter() {
        super(0);
    }
    public DefectiveInputByDanAdapter(int layoutResId, List<DefectiveInputByDanEntity> data) {
        super(layoutResId, data);
    }

    public DefectiveInputListener listener;
    /** When set, a row's manager and reason fields call this instead of the listener's pickers. */
    public OnDefectiveItemClick imgClickAction;

    public interface OnDefectiveItemClick {
        void onManagerClick(DefectiveInputByDanEntity ent, TextView spDanMa);

        void onReasonClick(DefectiveInputByDanEntity daneEntity, TextView spDanReason);
    }
    /**
     * Handed to every row's QuantityWatcher at bind time, so reassigning it only affects rows
     * bound afterwards.
     */
    public Handler handler;

    // Gives the row listeners access to the adapter's items
    public static List itemsOf(DefectiveInputByDanAdapter adapter) {
        // Returns the adapter's own backing list, not a new list, so edits made through it change
        // the adapter's data.
        return adapter.mData;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The cast assumes every item is a DefectiveInputByDanEntity; any other item throws
        // ClassCastException here.
        DefectiveInputByDanEntity dan = (DefectiveInputByDanEntity) item;
        EditText quantityEdit = (EditText) baseViewHolder.getView(2131362372);
        TextView managerText = (TextView) baseViewHolder.getView(2131363265);
        TextView defectiveReasonLabel =  (TextView) baseViewHolder.getView(2131363267);


        TextView removeView = (TextView) baseViewHolder.getView(2131363580);
        removeView.setTextColor(ThemeValues.smallTextSize);
        removeView.setText(R.string.DELETE);
        // A new delete listener is created on each bind so it refers to this row's current entity
        // rather than one left over from a recycled view.
        removeView.setOnClickListener(new DefectiveRemoveClickListener(this, dan));

        // A zero quantity shows an empty field so the hint appears; any other quantity is turned
        // into its text, for example 7 is shown as the digits of 7.
        String quantityText = dan.quantity == 0 ? "" : ViewHelper.appendIntAndString(new StringBuilder(), "", dan.quantity);
        // Created for this row's entity on every bind, then handed to the watcher below so edits
        // are reported against the right entity.
        CallbackAdapter changedListener = new CallbackAdapter(dan, 2);
        if (quantityEdit != null) {
            // Builds a solid background with 15dp rounded corners and a 1dp border in the theme's
            // border colour.
            int radius = DeviceInfo2.dpToPx(15.0F);
            int strokeColor = ThemeValues.borderColor;
            int strokeWidth = DeviceInfo2.dpToPx(1.0F);
            GradientDrawable drawable = ViewHelper.createSolidDrawable(ColorResolver.getColor(2131100731));
            drawable.setCornerRadius(radius);
            drawable.setStroke(strokeWidth, strokeColor);
            quantityEdit.setBackground(drawable);
            quantityEdit.setFocusableInTouchMode(true);
            quantityEdit.setTextColor(ThemeValues.smallTextSize);
            quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The watcher is kept in the view tag so a recycled row does not stack listeners
            QuantityWatcher watcher = (QuantityWatcher) quantityEdit.getTag(2131363320);
            if (watcher != null) {
                quantityEdit.removeTextChangedListener(watcher);
                // The old watcher is detached before setText, so loading this row's stored
                // quantity does not fire it as if the user had typed. Its references are dropped
                // until it is rewired below.
                watcher.listener = null;
                watcher.handler = null;
                watcher.editText = null;
            }
            quantityEdit.setText(quantityText);
            // Puts the cursor at the end of the restored text, or at 0 when the text is empty.
            quantityEdit.setSelection(TextUtils.isEmpty(quantityText) ? 0 : quantityText.length());
            // The input type is set again after setText, now also allowing a sign on the number.
            quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // There is one watcher per EditText, created only on the first bind of that view and
            // reused on every later bind.
            if (watcher == null) {
                watcher = new QuantityWatcher();
            }
            watcher.listener = changedListener;
            watcher.handler = handler;
            watcher.editText = quantityEdit;
            quantityEdit.addTextChangedListener(watcher);
            // Stored back under the same tag key so the next bind of this view finds the watcher
            // and detaches it first.
            quantityEdit.setTag(2131363320, watcher);
            quantityEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        quantityEdit.setHint(R.string.DEFECTIVE_COUNT_HINT);


        Employeelist2 e = dan.manager;
        // A row with no manager shows empty text, which leaves the employee hint visible.
        managerText.setText(e == null ? "" : e.employeeName);
        managerText.setHint(ContextKeeper.getContext().getString(R.string.SEARCH_SELECT_EMPLOYEE_HINT));
        managerText.setOnClickListener(new ManagerPickListener(this, dan,managerText));

        defectiveReasonLabel.setHint(ContextKeeper.getContext().getString(R.string.SELECT_DEFECTIVE_REASON));
        // A missing reason also leaves the hint showing; otherwise the reason's className is
        // displayed.
        defectiveReasonLabel.setText(dan.reason == null ? "" : dan.reason.className);
        defectiveReasonLabel.setOnClickListener(new ReasonPickListener(this, dan,defectiveReasonLabel));
    }
}
