/*
 * Click handler for a salary list item that asks for confirmation before sending a request. The
 * dialog message is a fixed prefix followed by item.showMessage(). No only closes the dialog
 * through CancelDismissListener. Yes closes it and builds a secure HttpRequest bound to the
 * manager's lifecycle, carrying the item's empGuid, salaryGuid and inputDate. The request runs
 * with a loading indicator, and its reply goes to a RequestCallback built with the manager, a
 * response type, the item and the value 6.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SalaryListItem;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import app.request.RequestCallback;
import java.util.ArrayList;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.SalaryListBean;
import com.google.gson.reflect.TypeToken;

public final class SalaryItemConfirmClickListener implements View.OnClickListener {
    public final ContractToolsSalaryQueryManage manager;
    public final SalaryListItem item;

    public SalaryItemConfirmClickListener(ContractToolsSalaryQueryManage manager, SalaryListItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(manager.getcontext());
        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.message = CipherUtil.decodeXorUtf8(new byte[]{}) + item.showMessage();
        builder.addAction(R.string.no, 1, new CancelDismissListener());
        // The "yes" action is an anonymous class, so it reads the outer listener's manager and
        // item when the button is pressed.
        builder.addAction(R.string.yes, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
            @Override
            public void onClick(ActionDialog dialog) {
                dialog.dismiss();
                // These locals shadow the outer fields, so the fields are reached through
                // SalaryItemConfirmClickListener.this.
                ContractToolsSalaryQueryManage manager = SalaryItemConfirmClickListener.this.manager;
                SalaryListItem item = SalaryItemConfirmClickListener.this.item;
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                // The request is bound to the manager before its parameters are added and before
                // it is sent.
                request.bindLifecycle(manager);
                request.putParamRaw(item.empGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(item.salaryGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
                // The anonymous TypeToken subclass keeps the full generic type, so the reply can
                // be parsed as BaseObjectDataResult<ArrayList<SalaryListBean>>. The request is
                // passed both as the receiver and as the last argument of a_2.d, and
                // requestWithLoading gets the manager and null after the callback.
                androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}),
                        item.inputDate, request)
                        .requestWithLoading(new RequestCallback(manager, new TypeToken<BaseObjectDataResult<ArrayList<SalaryListBean>>>() {}.getType(), item, 6), manager, null);
            }
        });
        builder.create().show();
    }
}
