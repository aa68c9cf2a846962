/*
 * Confirm action for the dialog opened by EmpNameDutyDirectClickListener. Unlike the other confirm
 * actions, it also clears the check flag of the row at the stored position and refreshes the
 * adapter, then closes the dialog and submits the employee change with code 3.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import java.util.List;

import com.ixbezo.washsystem.entity.EmpListBean;

import dialog.ActionDialog;

public final class EmpActionThreeConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final ContractToolsEmpManage manager;
    public final int position;
    public final EmpListBean emp;

    public EmpActionThreeConfirmListener(int position, EmpListBean emp, ContractToolsEmpManage manager) {
        this.manager = manager;
        this.position = position;
        this.emp = emp;
    }

    @Override
    public void onClick(ActionDialog dialog) {
        List<EmpListBean> data = manager.adapter.getData();
        // position must still index the adapter data; if the list shrank after the dialog opened,
        // get throws IndexOutOfBoundsException.
        data.get(position).check = false;
        manager.adapter.notifyDataSetChanged();
        dialog.dismiss();
        ContractToolsEmpManage.submitEmpChange(manager, emp.empGuid, 3);
    }
}
