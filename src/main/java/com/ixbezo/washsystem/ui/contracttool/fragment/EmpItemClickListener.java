/*
 * Click handler for an employee row that opens a two-button confirmation dialog built from the
 * manager's context. Choosing no runs PositionCheckResetListener, which unchecks the row at
 * position and redraws the list. Choosing yes runs EmpActionOneConfirmListener, which submits
 * change code 1 for emp. The captured position and emp must refer to the same row, because each
 * button acts on only one of them.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpListBean;

import app.crypto.CipherUtil;
import dialog.ActionDialog;

public final class EmpItemClickListener implements View.OnClickListener {
    public final ContractToolsEmpManage manager;
    public final String text;
    public final int position;
    public final EmpListBean emp;

    public EmpItemClickListener(ContractToolsEmpManage manager, String text, int position, EmpListBean emp) {
        this.manager = manager;
        this.text = text;
        this.position = position;
        this.emp = emp;
    }

    @Override
    public void onClick(View v) {
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(manager.getcontext());
        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The message is a fixed prefix followed by the text passed in, before it is run through
        // a_2.g.
        StringBuilder message = new StringBuilder()
                .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(text);
        builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, message);
        builder.addAction(R.string.no, 1, new PositionCheckResetListener(manager, position));
        builder.addAction(R.string.yes, 2, new EmpActionOneConfirmListener(manager, emp));
        // A new dialog is built on every click, so two quick clicks can show two dialogs.
        builder.create().show();
    }
}
