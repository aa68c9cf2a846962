/*
 * Handles the submit button that splits the remaining quantity of a process step among employees.
 * On click it checks that employees were chosen, that the first average entry still has a nonzero
 * EndQuantity, and that the employees' quantities add up to exactly that EndQuantity. Only then
 * does it show a confirmation dialog that cannot be cancelled. Confirming builds two delimited
 * strings, one of employee guid, name and quantity records and one of average IDs. It then sends
 * them in a secure HttpRequest keyed by flowId, bound to the page lifecycle and shown with a
 * loading indicator, and a PieceSaveCallback built around this listener handles the result.
 */
package com.ixbezo.washsystem.ui;

import androidx.lifecycle.LifecycleOwner;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.GxBean;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;

import dialog.ConfirmDialog;
import provider.ContextProvider;

import java.util.ArrayList;

/**
 * 确认提交点击监听器
 */
public final class ConfirmSubmitClickListener implements View.OnClickListener {
    public final MessageContext page;
    /**
     * Raw list whose elements are cast to GxBean. Each element adds its quantity to the total, and
     * each element with a positive quantity adds a record to the request.
     */
    public final ArrayList employees;
    /**
     * Raw list of AverageEntity. The first entry's EndQuantity is the amount to split, and the ID
     * of every entry is sent.
     */
    public final ArrayList averages;
    /**
     * Used as the request key of the submit request.
     */
    public final String flowId;
    /**
     * Passed with the request into the call that builds the request before it is sent.
     */
    public final String bizType;
    public final Refreshable callback;
    public final DialogBuilder confirmDialog;
    public final DialogBuilder cancelDialog;

    public ConfirmSubmitClickListener(final ArrayList employees, final MessageContext page,
                                      final ArrayList averages, final String flowId,
                                      final String bizType, final Refreshable callback,
                                      final DialogBuilder confirmDialog, final DialogBuilder cancelDialog) {
        this.employees = employees;
        this.page = page;
        this.averages = averages;
        this.flowId = flowId;
        this.bizType = bizType;
        this.callback = callback;
        this.confirmDialog = confirmDialog;
        this.cancelDialog = cancelDialog;
    }

    @Override
    public void onClick(final View v) {
        // With no employees chosen, a tip is shown and no dialog opens.
        if (StringUtils.isListEmpty(employees)) {
            page.showMessage(R.string.tip_worker_required);
            return;
        }
        // averages must hold at least one entry because get(0) is read here. An EndQuantity of 0
        // means nothing is left to assign.
        if (((AverageEntity) averages.get(0)).EndQuantity == 0) {
            page.showMessage(R.string.name_thisgxallfinished);
            return;
        }
        // 各员工数量之和须等于剩余数量
        int total = 0;
        // Example: quantities 3, 5 and 2 give a total of 10. If EndQuantity is 10 the check
        // passes; if it is 12 the page shows the message followed by 10.
        for (int i = 0; i < employees.size(); i++) {
            total += ((GxBean) employees.get(i)).quantity;
        }
        if (total != ((AverageEntity) averages.get(0)).EndQuantity) {
            page.showMessage(UICommonLogic.getString(R.string.computequnequalwithall) + total);
            return;
        }
        final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
        builder.setTitle(R.string.titile_ask);
        builder.setMessage(R.string.tip_if_submit);
        // The dialog closes only through its buttons, not through the back key or a touch outside.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(R.string.craft_submit);
        builder.setNegativeText(R.string.string_cancel);
        builder.onNegative = new DismissDialogListener();
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(@NonNull ConfirmDialog confirmDialog) {
                        // The employee list is checked again when the user confirms, this time
                        // with a different tip text.
                        if (StringUtils.isListEmpty(employees)) {
                            page.showMessage(UICommonLogic.getString(R.string.select_worker_tip));
                            return;
                        }
                        // sl separates the fields inside one employee record, and a second decoded
                        // string is appended after each record.
                        final String sl = CipherUtil.decodeXorUtf8(new byte[]{});
                        final StringBuilder sb1 = new StringBuilder();
                        for (int i = 0; i < employees.size(); i++) {
                            final GxBean gxBean = (GxBean) employees.get(i);
                            // Employees with a quantity of 0 or less are left out of the records.
                            // They still took part in the total check above.
                            if (gxBean.quantity > 0) {
                                sb1.append(gxBean.employeeGuid).append(sl).append(gxBean.employeeName).append(sl).append(gxBean.quantity).append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        final String s = sb1.toString();
                        final StringBuffer sb2 = new StringBuffer();
                        // The ID separator goes only between entries, so n IDs get n-1 separators.
                        for (int i = 0; i < averages.size(); i++) {
                            sb2.append(((AverageEntity) averages.get(i)).ID);
                            if (i != averages.size() - 1) {
                                sb2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        final HttpRequest request = HttpRequest.newSecure();
                        request.setRequestKey(flowId);
                        // page.getcontext() must be a LifecycleOwner here, and a ContextProvider
                        // for the loading call below, or the cast throws.
                        request.bindLifecycle((LifecycleOwner) page.getcontext());
                        // Each joined string is passed as a raw parameter together with a decoded
                        // string.
                        request.putParamRaw(sb2.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(s, CipherUtil.decodeXorUtf8(new byte[]{}));
                        androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), bizType, request)
                                .requestWithLoading(new PieceSaveCallback(ConfirmSubmitClickListener.this), (ContextProvider) page.getcontext(), null);
                    }
                };
        // Nothing is sent until the positive button is pressed.
        builder.show();
    }
}
