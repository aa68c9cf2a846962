/*
 * A confirmation listener for EmployeeSelector that closes the dialog and sends the stored message
 * to the server for the owner's SuperSubmitPage.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.request.HttpRequest;

/**
 * 确认对话框的监听器：用户点击确认后关闭对话框，
 * 以构造时传入的 message 组装请求并提交。
 */
public final class SubmitConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final EmployeeSelector owner;
    public final String message;

    public SubmitConfirmListener(EmployeeSelector employeeSelector, String message) {
        owner = employeeSelector;
        this.message=message;
    }

    @Override
    public void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();

        SuperSubmitPage page = owner.page;
        int initialState = SuperSubmitPage.INITIAL_STATE;
        // A secure request is tied to the page's lifecycle before it is sent. The result goes to a
        // ResultHandler on that page while a loading indicator shows.
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        params.bindLifecycle(page);
        androidx.appcompat.graphics.drawable.a_2.d(params, CipherUtil.decodeXorUtf8(new byte[]{}),
                message, params).requestWithLoading(new ResultHandler(page), page, null);
    }
}
