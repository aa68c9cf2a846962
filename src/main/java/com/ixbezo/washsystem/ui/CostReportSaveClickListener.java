/*
 * Handles the save button of the cost report edit dialog. It checks the edited copy, then posts
 * its task number, quantity, unit price and price-check flag through a secure HttpRequest bound to
 * the detail page's lifecycle. On a successful reply it copies the three edited values onto the
 * displayed report, refreshes the cost views and sets RESULT_OK. The edited values are held in
 * originalReport and the displayed ones in targetReport. The target changes only after the server
 * accepts the save.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CostReportEntity;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;

public final class CostReportSaveClickListener implements View.OnClickListener {
    public final CostReportDetail detailPage;
    public final CostReportEntity originalReport;
    public final String priceErrorMessage;
    public final String quantityErrorMessage;
    public final DialogBuilder dialog;
    public final CostReportEntity targetReport;

    public CostReportSaveClickListener(CostReportDetail detailPage, CostReportEntity originalReport, String priceErrorMessage, String quantityErrorMessage, DialogBuilder dialog, CostReportEntity targetReport) {
        this.detailPage = detailPage;
        this.originalReport = originalReport;
        this.priceErrorMessage = priceErrorMessage;
        this.quantityErrorMessage = quantityErrorMessage;
        this.dialog = dialog;
        this.targetReport = targetReport;
    }

    @Override
    public void onClick(View v) {
        // A negative price or quantity stops the click with its matching message before any
        // request is sent; zero passes.
        if (originalReport.unitprice < 0) {
            detailPage.showMessage(priceErrorMessage);
            return;
        }
        if (originalReport.OrderQuantity < 0) {
            detailPage.showMessage(quantityErrorMessage);
            return;
        }
        HttpRequest param = HttpRequest.newSecure();
        param.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        param.bindLifecycle(detailPage);
        param.putParam(originalReport.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        param.putParam(originalReport.OrderQuantity, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Only the unit price is converted to its String form; the other values are passed as they
        // are.
        param.putParam(String.valueOf(originalReport.unitprice), CipherUtil.decodeXorUtf8(new byte[]{}));
        param.putParam(originalReport.priceCheck, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<BaseResult> request = new RequestHelper<>(param);
        request.requestWithLoading(new ResponseCallback<BaseResult>(BaseResult.class) {
            @Override
            public void onSuccess(BaseResult response) {
                // The server's message is shown for both accepted and rejected saves.
                detailPage.showMessage(response.result.message);
                if (response.result.isSuccess()) {
                    dialog.dismissDialog();
                    // 将保存后的值写回目标对象
                    targetReport.unitprice = originalReport.unitprice;
                    targetReport.OrderQuantity = originalReport.OrderQuantity;
                    targetReport.priceCheck = originalReport.priceCheck;
                    // The refresh comes after the copy, so the views show the saved values.
                    CostReportDetail.populateCostViews(detailPage);
                    detailPage.setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onError(Exception error) {
                // On a transport or parse error the wrapped exception is shown in a short Toast;
                // the dialog stays open and nothing is copied.
                Toast.makeText(detailPage, new Throwable(error).toString(), Toast.LENGTH_SHORT).show();
            }
        }, detailPage, null);
    }

}
