/*
 * Click handler that opens a confirmation dialog naming an employee, built from a prefix,
 * emp.empName, a separator and emp.duty. No runs PositionCheckResetOtherListener, which unchecks
 * the row at position and refreshes the adapter. Yes runs EmpActionTwoConfirmListener, which
 * submits change code 2 for emp without touching the check flag.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpListBean;

import app.crypto.CipherUtil;
import dialog.ActionDialog;

public final class EmpNameDutyLocalClickListener implements View.OnClickListener {
    public final ContractToolsEmpManage manager;
    public final EmpListBean emp;
    public final int position;

    public EmpNameDutyLocalClickListener(int position, EmpListBean emp, ContractToolsEmpManage manager) {
        this.manager = manager;
        this.emp = emp;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(manager.getcontext());
        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder message = new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(emp.empName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(emp.duty);
        builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, message);
        builder.addAction(R.string.no, 1, new PositionCheckResetOtherListener(manager, position));
        builder.addAction(R.string.yes, 2, new EmpActionTwoConfirmListener(manager, emp));
        builder.create().show();
    }
}
