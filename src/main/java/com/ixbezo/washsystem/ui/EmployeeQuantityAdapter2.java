/*
 * Binds each employee row of a quantity list. The name label and the quantity field are colored by
 * whether the quantity is zero, and the field edits the entity's quantity through a
 * QuantityTextWatcher stored on the view. Because rows are recycled, each bind detaches the
 * watcher left from the previous entity, writes the text, then reattaches the watcher aimed at the
 * new entity. A tap on the row goes to a ClearFocusClickListener that holds the field.
 */
package com.ixbezo.washsystem.ui;

import android.content.res.Resources;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.util.ContextKeeper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import ui.listener.QuantityTextWatcher;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import java.util.ArrayList;

public final class EmployeeQuantityAdapter2 extends BaseQuickAdapter {
    public final CraftListQuery query;
    /**
     * Text size in scaled pixels for the name; the hidden second label is given one more.
     */
    public final int textSize;

    public EmployeeQuantityAdapter2(CraftListQuery craftListQuery, ArrayList arrayList, int i) {
        super(R.layout.item_employee_quantity2, arrayList);
        this.query = craftListQuery;
        this.textSize = i;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SearchEmployeeEntity searchEmployeeEntity = (SearchEmployeeEntity) obj;
        TextView textView = (TextView) baseViewHolder.getView(R.id.tvGroup);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv4);
        EditText editText = (EditText) baseViewHolder.getView(R.id.etQuantity);
        textView.setText(searchEmployeeEntity.employeeName);
        textView.setTextSize(this.textSize);
        Resources resources = ContextKeeper.getContext().getResources();
        // A zero quantity gives a gray name and a border from another color resource; any other
        // value, negative ones included, makes both red.
        textView.setTextColor(resources.getColor(searchEmployeeEntity.quantity == 0 ? R.color.light_gray_5 : R.color.red));
        editText.setBackground(CraftListQuery.createRoundedDrawable(DeviceInfo2.dpToPx(15.0f), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1.0f), ContextKeeper.getContext().getResources().getColor(searchEmployeeEntity.quantity == 0 ? 2131100731 : R.color.red)));
        editText.setFocusableInTouchMode(true);
        editText.setTextColor(ThemeValues.smallTextSize);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // the watcher is kept on the view so a recycled row can detach it first
        QuantityTextWatcher quantityTextWatcher = (QuantityTextWatcher) editText.getTag(R.id.id_text_watcher_edittext);
        // Detaching before setText stops the old watcher, still aimed at the previous entity, from
        // receiving this row's text; its emptyListener is dropped as well.
        if (quantityTextWatcher != null) {
            editText.removeTextChangedListener(quantityTextWatcher);
            quantityTextWatcher.emptyListener = null;
        }
        // Zero is shown as an empty field. For example, quantity 12 becomes the text 12 with the
        // cursor at position 2, after the last digit, while zero puts the cursor at 0.
        if (searchEmployeeEntity.quantity == 0) {
            editText.setText("");
        } else {
            editText.setText("" + searchEmployeeEntity.quantity);
        }
        editText.setSelection(searchEmployeeEntity.quantity == 0 ? 0 : ("" + searchEmployeeEntity.quantity).length());
        // One watcher is created per EditText and reused on every later bind, re-aimed at the
        // current entity below.
        if (quantityTextWatcher == null) {
            quantityTextWatcher = new QuantityTextWatcher();
        }
        editText.addTextChangedListener(quantityTextWatcher);
        editText.setTag(R.id.id_text_watcher_edittext, quantityTextWatcher);
        // Target and listener are set after setText has run, so none of this bind's own text
        // passes through the watcher.
        quantityTextWatcher.quantityTarget = searchEmployeeEntity;
        quantityTextWatcher.emptyListener = new EmployeeQuantityFocusListener(this, editText, searchEmployeeEntity);
        baseViewHolder.getConvertView().setOnClickListener(new ClearFocusClickListener(editText));
        textView2.setTextSize(this.textSize + 1);
        // The cast assumes the field sits in a LinearLayout; 6 dp converted to pixels is used as
        // both the top and bottom margin.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editText.getLayoutParams();
        layoutParams2.topMargin = DeviceInfo2.dpToPx(6.0f);
        layoutParams2.bottomMargin = DeviceInfo2.dpToPx(6.0f);
        layoutParams2.gravity = Gravity.LEFT;
        editText.setLayoutParams(layoutParams2);
        textView2.setVisibility(View.GONE);
    }
}
