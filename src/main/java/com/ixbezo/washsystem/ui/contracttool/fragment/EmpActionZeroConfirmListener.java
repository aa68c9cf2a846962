/*
 * Confirm action for the dialog opened by EmpNameDutyClickListener. It closes the dialog, then
 * submits the employee change with code 0; the row's check flag is left as it is.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import com.ixbezo.washsystem.entity.EmpListBean;

import dialog.ActionDialog;

public final class EmpActionZeroConfirmListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final ContractToolsEmpManage manager;
    public final EmpListBean emp;

    public EmpActionZeroConfirmListener(ContractToolsEmpManage manager, EmpListBean emp) {
        this.manager = manager;
        this.emp = emp;
    }

    @Override
    public void onClick(ActionDialog dialog) {
        dialog.dismiss();
        ContractToolsEmpManage.submitEmpChange(manager, emp.empGuid, 0);
    }
}
