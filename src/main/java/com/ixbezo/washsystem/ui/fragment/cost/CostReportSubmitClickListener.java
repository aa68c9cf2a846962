/*
 * Submits a value typed for one cost report row of CostReportQueryNewAdapter. A click reads the
 * EditText's trimmed text and stops if it is empty. Otherwise it builds a secure HttpRequest bound
 * to the query fragment's lifecycle. The request carries the report's taskNo and
 * totalReviceQuantity, the typed value and the constant 1, and it is sent with a loading
 * indicator. On success it clicks the query button again.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import app.task.RequestHelper;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CostReportEntity;

public final class CostReportSubmitClickListener implements View.OnClickListener
{
    public final CostReportQueryNewAdapter owner;
    public final EditText input;
    public final CostReportEntity report;

    public CostReportSubmitClickListener(CostReportQueryNewAdapter owner, EditText input, CostReportEntity report)
    {
        this.owner = owner;
        this.input = input;
        this.report = report;
    }

    @Override
    public final void onClick(View it)
    {
        String value = ActionHandler.getTrimmedText(input);
        // An empty value sends no request and gives the user no feedback.
        if (TextUtils.isEmpty(value))
        {
            return;
        }

        HttpRequest label = HttpRequest.newSecure();
        label.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));

        CostReportQueryNew queryFragment = owner.query;
        label.bindLifecycle(queryFragment);
        label.putParamRaw(report.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        label.putParamRaw(report.totalReviceQuantity, CipherUtil.decodeXorUtf8(new byte[]{}));
        label.putParamRaw(value, CipherUtil.decodeXorUtf8(new byte[]{}));
        label.putParamRaw(1, CipherUtil.decodeXorUtf8(new byte[]{}));

        RequestHelper<?> requestHelper = new RequestHelper<>(label);
        requestHelper.requestWithLoading(new ResponseCallback(BaseResult.class) {
            @Override
            public final void onFailure(Exception e)
            {
                // On failure, the exception itself is handed to showMessage.
                owner.query.showMessage(e);
            }

            @Override
            public final void onSuccess(Object o)
            {
                BaseResult result = (BaseResult) o;
                CostReportQueryNew queryFragment = owner.query;
                queryFragment.showMessage(result.result.message);
                // The server's message is shown whether or not isSuccess holds, but only success
                // repeats the query button's action.
                if (result.result.isSuccess())
                {
                    owner.query.queryButton.performClick();
                }
            }
        }, queryFragment, null);
    }
}
