/*
 * "No" action for EmpNameDutyClickListener's dialog. It unchecks the list row at the stored
 * position, tells the adapter to redraw, and then closes the dialog.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import java.util.List;

import com.ixbezo.washsystem.entity.EmpListBean;

import dialog.ActionDialog;

public final class PositionCheckResetAltListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
    public final ContractToolsEmpManage manager;
    public final int position;

    public PositionCheckResetAltListener(ContractToolsEmpManage manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onClick(ActionDialog dialog) {
        List<EmpListBean> data = manager.adapter.getData();
        // The flag is changed before notifyDataSetChanged so the redraw shows the row unchecked; a
        // stale position throws IndexOutOfBoundsException.
        data.get(position).check = false;
        manager.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
