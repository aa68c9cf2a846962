/*
 * Confirms and submits one employee's quantity for the selected production entity. On click it
 * takes the first selected employee in pendingCrafts and builds a summary from the craft code
 * name, employee name, quantity and chosen time. It shows that summary in an action dialog with
 * cancel and confirm actions. Confirm sends a secure request bound to the transfer's lifecycle,
 * shows a loading indicator, and hands the reply to SaveRatioCallback, which uses this listener's
 * transfer and dialog.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;
import dialog.ActionDialog;
import theme.ThemeHelper;

public final class RatioSubmitClickListener implements View.OnClickListener {
    public final ProductTransfer transfer;
    public final TextView quantityText;
    public final DialogBuilder dialog;

    public RatioSubmitClickListener(ProductTransfer productTransfer, TextView textView, DialogBuilder dialogBuilder) {
        this.transfer = productTransfer;
        this.quantityText = textView;
        this.dialog = dialogBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ProductTransfer productTransfer = this.transfer;
        ArrayList<Employeelist2> arrayListFilterSelected = StringUtils.filterSelected(productTransfer.pendingCrafts);
        // With no selected employee the click does nothing and no message is shown.
        if (StringUtils.isListEmpty(arrayListFilterSelected)) {
            return;
        }
        // These values are captured as finals before the confirm dialog opens, so the request
        // sends the entity ID and quantity as they were at this click.
        final int i = productTransfer.selectedEntity.ID;
        final Employeelist2 selectedEmployee = arrayListFilterSelected.get(0);
        final int i2 = selectedEmployee.ratio.quatity;
        // The time part of the summary is the label text at click time; the request reads the same
        // view again when confirm is tapped.
        String string = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), productTransfer.selectedEntity.craftCodeName, selectedEmployee.employeeName, Integer.valueOf(i2), ActionHandler.getTrimmedLabel(this.quantityText));
        ActionDialog.ActionDialogBuilder actionDialogBuilder = new ActionDialog.ActionDialogBuilder(productTransfer.hostActivity);
        actionDialogBuilder.setTitle(productTransfer.getString(2131952099));
        actionDialogBuilder.message = string;
        actionDialogBuilder.skinManager = ThemeHelper.getSkinManager(productTransfer.getcontext());
        actionDialogBuilder.addAction(2131951879, 1, new CancelDialogAction());
        actionDialogBuilder.addAction(R.string.button_Sure, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
            @Override
            public final void onClick(ActionDialog actionDialog) {
                actionDialog.dismiss();
                HttpRequest httpRequestNewSecure = HttpRequest.newSecure();
                httpRequestNewSecure.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequestNewSecure.bindLifecycle(productTransfer);
                httpRequestNewSecure.putParamRaw(i, CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequestNewSecure.putParamRaw(selectedEmployee.employeeID, CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequestNewSecure.putParamRaw(selectedEmployee.employeeName, CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequestNewSecure.putParamRaw(i2, CipherUtil.decodeXorUtf8(new byte[]{}));
                // The time is read and trimmed again here, at confirm time, rather than taken from
                // the summary built earlier.
                httpRequestNewSecure.putParamRaw(quantityText.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
                // Passing this listener lets the callback reach both the transfer and the
                // assignment dialog it must close.
                new RequestHelper<>(httpRequestNewSecure).requestWithLoading(new SaveRatioCallback(RatioSubmitClickListener.this), productTransfer, null);
            }
        });
        actionDialogBuilder.create().show();
    }
}
