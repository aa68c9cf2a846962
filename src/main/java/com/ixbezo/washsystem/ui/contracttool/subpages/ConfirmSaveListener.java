/*
 * Confirms an employee save: it holds the form values captured when the save dialog was built and,
 * when confirm is pressed, closes the dialog and sends them with the page's contractGuid in one
 * secure request. The page is reached through saveListener, and the reply goes to a PageCallback
 * for that page.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import app.task.RequestHelper;

import com.ixbezo.washsystem.ui.PageCallback;

public final class ConfirmSaveListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

    /**
     * The constructor fixes every value when SaveClickListener builds the dialog, so edits made to
     * the form while the dialog is open are not sent.
     */
    public final SaveClickListener saveListener;
    public final String managers;
    public final String name;
    public final String remark;
    public final String bank;
    public final String phone;
    /**
     * Already parsed by SaveClickListener, which leaves it 0 when the field is empty or not an
     * integer.
     */
    public final int salary;
    public final String status;

    public ConfirmSaveListener(SaveClickListener saveListener, String managers, String name, String remark, String bank, String phone, int salary, String status) {
        this.saveListener = saveListener;
        this.managers = managers;
        this.name = name;
        this.remark = remark;
        this.bank = bank;
        this.phone = phone;
        this.salary = salary;
        this.status = status;
    }

    @Override
    public void onClick(ActionDialog actionDialog) {
        // The dialog closes before the request is built, so it is gone whatever the request's
        // outcome.
        actionDialog.dismiss();

        {
            int i = EditEmpPage.DEFAULT_FLAG;
            EditEmpPage page = saveListener.page;

            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(page);
            // The contract guid comes from the page rather than from a field, so it is the value
            // initData read from the intent.
            request.putParamRaw(page.contractGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(name, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(managers, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(remark, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(bank, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(phone, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(salary, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(status, CipherUtil.decodeXorUtf8(new byte[]{}));

            RequestHelper requestHelper = new RequestHelper(request);
            // The reply is described to PageCallback as a BaseObjectDataResult wrapping an
            // ArrayList of ManagerBean, through ManagerListTypeToken.
            requestHelper.requestWithLoading(new PageCallback(page, new ManagerListTypeToken().getType(), 7), page, null);
        }
    }
}
