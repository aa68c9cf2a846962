/*
 * Binds one row per SearchEmployeeEntity, showing the employee name and an editable numeric
 * quantity whose colours depend on whether the quantity is zero. Each row's EditText keeps a
 * single QuantityTextWatcher in its tag. The watcher is detached while the text is reset and then
 * pointed at the employee now bound, so a recycled row does not write into the previous employee's
 * quantity. Tapping a row clears the field's focus through EditTextClearFocusListener.
 */
package com.ixbezo.washsystem.ui;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import ui.listener.QuantityTextWatcher;

import java.util.ArrayList;

public final class EmployeeQuantityAdapter extends BaseQuickAdapter {

    public final CraftListQuery query;
    /**
     * The size used for the name text; the unit label gets one more than this before it is hidden.
     */
    public final int textSize;

    public EmployeeQuantityAdapter(CraftListQuery query, ArrayList<SearchEmployeeEntity> employee, int textSize) {
        super(R.layout.layout_item_employee_quantity, employee);
        this.query = query;
        this.textSize = textSize;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SearchEmployeeEntity employee = (SearchEmployeeEntity)item;
        TextView text = helper.getView(R.id.tv_small);
        TextView unit = helper.getView(R.id.tv_small_name);
        EditText quantity = helper.getView(R.id.tv_medium);
        text.setText(employee.employeeName);
        text.setTextSize(textSize);
        // A quantity of zero means none has been entered: the name uses text_secondary, and any
        // other value uses primaryColor.
        if(employee.quantity == 0){
            text.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.text_secondary));
        }else{
            text.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.primaryColor));
        }
        // The field gets a rounded background of 15 dp with a 1 dp stroke, coloured stroke_ffffff
        // at zero and primaryColor otherwise.
        quantity.setBackground(CraftListQuery.createRoundedDrawable(DeviceInfo2.dpToPx(15.0F), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1.0F), ContextKeeper.getContext().getResources().getColor(employee.quantity == 0 ? R.color.stroke_ffffff : R.color.primaryColor)));
        quantity.setFocusableInTouchMode(true);
        quantity.setTextColor(ThemeValues.smallTextSize);
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);

        // the watcher is reused between bindings, so detach it before the text is reset
        QuantityTextWatcher watcher = (QuantityTextWatcher) quantity.getTag(R.id.tv_avg_num);
        if(watcher != null) {
            quantity.removeTextChangedListener(watcher);
            watcher.emptyListener = null;
        }
        // Zero is shown as an empty field rather than "0", so the user types into a blank box.
        if(employee.quantity == 0) {
            quantity.setText("");
        }else{
            quantity.setText(employee.quantity+"");
        }
        // Puts the cursor at the end of the text: quantity 12 gives "12" with selection 2, and
        // zero gives selection 0 in the empty field.
        quantity.setSelection(employee.quantity == 0 ? 0 : (employee.quantity+"").length());

        // Each EditText creates its watcher only once; later bindings reuse the one stored in the
        // tag.
        if(watcher == null) {
            watcher = new QuantityTextWatcher();
        }
        quantity.addTextChangedListener(watcher);
        quantity.setTag(R.id.tv_avg_num, watcher);

        // The target and listener are set only after setText, and the watcher was detached during
        // setText, so resetting the text never reaches the watcher.
        watcher.quantityTarget = employee;
        watcher.emptyListener = new QuantityFocusListener(this, quantity, employee);

        helper.getConvertView().setOnClickListener(new EditTextClearFocusListener(quantity));

        unit.setTextSize(textSize+1);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) quantity.getLayoutParams();
        lp1.topMargin = DeviceInfo2.dpToPx(6.0F);
        lp1.bottomMargin = DeviceInfo2.dpToPx(6.0F);
        lp1.gravity = Gravity.LEFT;
        quantity.setLayoutParams(lp1);

        unit.setVisibility(View.GONE);
    }
}
