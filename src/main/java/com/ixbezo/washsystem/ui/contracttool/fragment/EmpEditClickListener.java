/*
 * Click handler for editing an employee row, fixed at construction to one position and one
 * EmpListBean. On a click it clears the check flag of the adapter row at that position and redraws
 * the list. It then starts EditEmpPage for result with request code 1, passing the bean's empGuid.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import android.content.Intent;
import android.view.View;

import com.ixbezo.washsystem.entity.EmpListBean;
import com.ixbezo.washsystem.ui.contracttool.subpages.EditEmpPage;

import app.crypto.CipherUtil;

public final class EmpEditClickListener implements View.OnClickListener {

    public final ContractToolsEmpManage manager;
    public final int position;
    public final EmpListBean bean;

    public EmpEditClickListener(int position, EmpListBean bean, ContractToolsEmpManage manager) {
        this.manager = manager;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The check flag is cleared on the adapter's row at the stored position. The intent extra
        // comes from the bean held since construction.
        EmpListBean item = manager.adapter.getData().get(position);
        item.check = false;
        manager.adapter.notifyDataSetChanged();
        Intent intent = new Intent(manager.getcontext(), EditEmpPage.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), bean.empGuid);
        manager.startActivityForResult(intent, 1);
    }
}
