/*
 * Click handler that checks per-employee reported quantities and, after a confirm dialog, sends
 * them to the server. onClick first requires a non-empty gxBeans whose quantities sum to the first
 * AverageEntity's EndQuantity, and only then builds the dialog. The dialog's positive button
 * serializes employees and average entities into two raw parameters of a secure HttpRequest keyed
 * by orderGuid and tagged with processTag. The response goes to a DeleteResultCallback built from
 * this listener, and view.getcontext() must be both a LifecycleOwner and a ContextProvider for the
 * casts to succeed.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.ArrayList;

import provider.ContextProvider;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.request.HttpRequest;

public final class ProcessSubmitClickListener implements View.OnClickListener {
    public final ArrayList<GxBean> gxBeans;
    public final MessageContext view;
    public final ArrayList<AverageEntity> averageEntities;
    public final String orderGuid;
    public final String processTag;

    public final Refreshable callback;
    public final DialogBuilder firstDialog;
    public final DialogBuilder secondDialog;

    public ProcessSubmitClickListener(ArrayList<GxBean> gxBeans, MessageContext view, ArrayList<AverageEntity> averageEntities, String orderGuid, String processTag, Refreshable callback, DialogBuilder firstDialog, DialogBuilder secondDialog) {
        this.gxBeans = gxBeans;
        this.view = view;
        this.averageEntities = averageEntities;
        this.orderGuid = orderGuid;
        this.processTag = processTag;
        this.callback = callback;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
    }

    @Override
    public final void onClick(View v) {
        // An empty employee list stops here with a message, and nothing is sent.
        if (StringUtils.isListEmpty(gxBeans)) {
            view.showMessage(R.string.you_must_choose_at_least_one_employee_to_submit);
            return;
        }

        // For example, quantities 3, 0 and 5 give a total of 8, which must equal
        // averageEntities.get(0).EndQuantity or else the message shows 8. Only index 0 is
        // compared, and an empty averageEntities makes get(0) throw.
        int total = 0;
        for (int i = 0; i < gxBeans.size(); i++) {
            GxBean node = gxBeans.get(i);
            total += node.quantity;
        }
        if (total != averageEntities.get(0).EndQuantity) {
            view.showMessage(UICommonLogic.getString(R.string.total_employee_report_qty_must_eq_to_pending) + total);
            return;
        }


        ConfirmDialog.ConfirmDialogBuilder secondBuilder = (new ConfirmDialog.ConfirmDialogBuilder(this.view.getcontext()));
        secondBuilder.setTitle(R.string.confirm_dialog_title);
        secondBuilder.setMessage(R.string.common_notice);
        // Both flags are off, so back or an outside touch cannot close the dialog and the user
        // must pick confirm or cancel.
        secondBuilder.cancelable = false;
        secondBuilder.canceledOnTouchOutside = false;
        secondBuilder.setPositiveText(R.string.dialog_ok);
        secondBuilder.setNegativeText(R.string.dialog_cancel);
        secondBuilder.onNegative = new DismissDialogListener();
        secondBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(@NonNull ConfirmDialog dialog) {
                // gxBeans is checked again when confirm is pressed, this time with the
                // no_employee_selected message.
                if (StringUtils.isListEmpty(gxBeans)) {
                    view.showMessage(UICommonLogic.getString(R.string.no_employee_selected));
                    return;
                }
                String EmployeeIDBuilder = "";
                String splitChar = CipherUtil.decodeXorUtf8(new byte[]{});
                StringBuilder str = new StringBuilder();
                // Only employees with a positive quantity are serialized, each as GUID, name and
                // quantity joined by splitChar and followed by another decoded separator, so a
                // bean with quantity 0 is left out even though it counted in the sum check.
                for (int i = 0; i < gxBeans.size(); i++) {
                    GxBean node = gxBeans.get(i);
                    if (node.quantity > 0) {
                        str.append(node.employeeGuid);
                        str.append(splitChar);
                        str.append(node.employeeName);
                        str.append(splitChar);
                        str.append(node.quantity);
                        str.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                EmployeeIDBuilder = str.toString();
                StringBuffer buffer = new StringBuffer();
                // Each entity becomes joinNonEmptyWith of its ID, the constant 1 and its
                // EndQuantity, and a separator goes between entries but not after the last one.
                for (int i = 0; i < averageEntities.size(); i++) {
                    AverageEntity node = averageEntities.get(i);
                    buffer.append(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), node.ID, 1, node.EndQuantity));
                    if (i != averageEntities.size() - 1){
                        buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                HttpRequest params = HttpRequest.newSecure();
                params.setRequestKey(orderGuid);
                // The request is bound to the page's lifecycle, which requires the context to be a
                // LifecycleOwner or the cast throws.
                params.bindLifecycle((androidx.lifecycle.LifecycleOwner) view.getcontext());
                String EmployeeQuantity = CipherUtil.decodeXorUtf8(new byte[]{});
                params.putParamRaw(buffer.toString(), EmployeeQuantity);

                params.putParamRaw(EmployeeIDBuilder, CipherUtil.decodeXorUtf8(new byte[]{}));
                // a_2.d is called with the request, a decoded value and processTag, and
                // requestWithLoading runs on its result with a DeleteResultCallback holding this
                // listener, the context as ContextProvider, and null.
                a_2.d(params, CipherUtil.decodeXorUtf8(new byte[]{}), processTag, params)
                        .requestWithLoading(new DeleteResultCallback(ProcessSubmitClickListener.this),
                                (ContextProvider) view.getcontext(),
                                null
                        );
            }
        };
        secondBuilder.build();
    }
}
