/*
 * Confirm button of the employee picker dialog. It takes the first selected GxBean from the
 * picker's adapter, copies its name into the employee field and its guid into the fragment's
 * empGuid, then closes the dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ChooseEmpAdapterForDepartedEmps;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.ArrayList;

public final class EmpSelectConfirmClickListener implements View.OnClickListener {
    public final ReworkSubmitSearchByEmpFragment fragment;
    public final ChooseEmpAdapterForDepartedEmps adapter;
    public final DialogBuilder dialog;

    public EmpSelectConfirmClickListener(ReworkSubmitSearchByEmpFragment fragment, ChooseEmpAdapterForDepartedEmps adapter, DialogBuilder dialog) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<GxBean> gxS = StringUtils.filterSelected(adapter.gxBeans);
        // With nothing selected, both the field and empGuid are cleared, so the next search sends
        // an empty employee filter.
        if (StringUtils.isListEmpty(gxS)) {
            fragment.showMessage(R.string.employee_not_selected_check);
            fragment.empNameView.setText("");
            fragment.empGuid = "";
        } else {
            // When several beans are selected, only the first one in list order is used.
            fragment.empNameView.setText(gxS.get(0).employeeName);
            fragment.empGuid = gxS.get(0).employeeGuid;
        }
        dialog.dismissDialog();
    }
}
