/*
 * Reacts to a change in ProductTransfer's craft selection by opening a right-side dialog for
 * assigning employees to the first selected craft. It copies that craft's employees into the
 * transfer's shared pendingCrafts list. That list backs a three-column employee grid, the
 * EmployeeClickListener cell handler and the later RatioSubmitClickListener submission. A time
 * field starts from the selected entity's start time, or from today's start if that is empty. The
 * craft dialog that raised the event is dismissed whether or not the new dialog opens.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import app.util3.DateUtils;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CraftItemClickListener implements ListSelectClickListener.SelectChangeListener<CraftList2> {
    public final ProductTransfer transfer;
    public final DialogBuilder dialog;

    public CraftItemClickListener(ProductTransfer transfer, DialogBuilder dialogBuilder) {
        this.transfer = transfer;
        this.dialog = dialogBuilder;
    }

    @Override // ui.listener.ListSelectClickListener.SelectChangeListener
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, selectable.SelectableItem selected) {
        CraftList2 craftList2 = (CraftList2) selected;
        ProductTransfer productTransfer = this.transfer;
        // The outcome depends on what is selected after the click, not on the clicked item alone,
        // so deselecting the only selected craft leaves the filtered list empty.
        ArrayList<CraftList2> arrayListFilterSelected = StringUtils.filterSelected(productTransfer.selectedCrafts);
        List<Employeelist2> list = productTransfer.pendingCrafts;
        // pendingCrafts is cleared first so that, with no selected craft, the employee list stays
        // empty; EmployeeClickListener checks for that before opening its quantity dialog.
        list.clear();
        if (!StringUtils.isListEmpty(arrayListFilterSelected)) {
            // When several crafts are selected, only the first one in the filtered list is used.
            CraftList2 selectedCraft = arrayListFilterSelected.get(0);
            list.clear();
            list.addAll(selectedCraft.employeelist);
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(productTransfer.getcontext()).inflate(R.layout.brick_multiline_input_layout, null);
            brickLinearLayout.setHeaderText(productTransfer.getResources().getString(R.string.brick_select_employee));
            EditText editText = (EditText) brickLinearLayout.findViewById(R.id.inputContent);
            RecyclerView recyclerView = (RecyclerView) brickLinearLayout.findViewById(R.id.recyclerView);
            EmployeeAdapter employeeAdapter = new EmployeeAdapter(R.layout.layout_multiselect_item_40, list);
            recyclerView.setLayoutManager(new GridLayoutManager(productTransfer.hostActivity, 3));
            recyclerView.setAdapter(employeeAdapter);
            recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new EmployeeClickListener(productTransfer)));
            TextView textView = (TextView) brickLinearLayout.findViewById(R.id.valueText);
            textView.setHint(R.string.brick_select_time);
            String str = productTransfer.selectedEntity.startTime;
            // Example: an empty startTime gives today's start as the picker's initial value;
            // otherwise the string is parsed with the ALL format, the same format passed to the
            // picker.
            long todayStart = TextUtils.isEmpty(str) ? DateUtils.getTodayStart(false) : DateUtils.parseDate(str, DateFormatType.ALL);
            DateUtils.showDatePickerWithType(todayStart, textView, productTransfer.getParentFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.ALL);
            Button button = (Button) brickLinearLayout.findViewById(R.id.btn_left);
            Button button2 = (Button) brickLinearLayout.findViewById(R.id.btn_right);
            button.setOnClickListener(new ProductDismissClickListener(dialogBuilder));
            // The submit button receives the time view, so the chosen time is read when the user
            // confirms rather than now.
            button2.setOnClickListener(new RatioSubmitClickListener(productTransfer, textView, dialogBuilder));
            dialogBuilder.contentView = brickLinearLayout;
            DialogBuilder.DialogParams dialogParamsCreatePopup = ActionHandler.createPopup();
            dialogParamsCreatePopup.windowAnimations = R.style.horizontal_anim;
            dialogParamsCreatePopup.gravity = Gravity.RIGHT;
            dialogBuilder.params = dialogParamsCreatePopup;
            dialogBuilder.showDialog(productTransfer.getcontext(), null, false);
        }
        this.dialog.dismissDialog();
    }
}
