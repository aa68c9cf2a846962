/*
 * Handles the confirm tap of a driver input dialog by reading two text fields into the shared form
 * state. It checks that the quantity is non-zero and that at least one driver is selected. It then
 * sends one secure request with the type, quantity, text, remark, factory, the joined driver ids
 * and names, and the current user. The confirm button is disabled and recoloured for the whole
 * attempt, and re-enabled on each early return, on failure and on an unsuccessful result. On
 * success the page reloads its receive records and the dialog is dismissed.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import callback.ResponseCallback;
import app.util2.StringUtils;
import label.ClientLabelBinder;
import android.app.Dialog;
import app.request.HttpRequest;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;

public final class DriverDiejiaSubmitListener implements View.OnClickListener {
    public final DriverDiejiaInputNewPage activity;
    public final DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder viewHolder;
    /**
     * Index 0 holds the text value and index 1 the quantity; only these two entries are read.
     */
    public final EditText[] editTexts;
    /**
     * Form state shared with the page; this listener writes inputText and legacyCount into it and
     * reads typeId and drivers from it.
     */
    public final DriverDiejiaInputNewPage.DriverDiejiaInputFormState inputData;
    public final Dialog dialog;

    public DriverDiejiaSubmitListener(DriverDiejiaInputNewPage activity, DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder viewHolder, EditText[] editTexts, DriverDiejiaInputNewPage.DriverDiejiaInputFormState inputData, Dialog dialog) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.editTexts = editTexts;
        this.inputData = inputData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder viewHolder = this.viewHolder;
        // Disabling the button first blocks a second submit while validation and the request are
        // still running.
        viewHolder.confirmButton.setClickable(false);
        viewHolder.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        String sTemp;

        // Field 0 sets inputText only when it is non-empty, and field 1 sets legacyCount. For
        // example, 12 gives 12 and an empty field gives 0.
        for (int i = 0; i < 2; i++) {
            sTemp = ActionHandler.getTrimmedText(editTexts[i]);
            if (TextUtils.isEmpty(sTemp)) {
                if (i == 1) {
                    // An empty quantity clears any earlier value, so the zero check below rejects
                    // it.
                    inputData.legacyCount = 0;
                }
            } else {
                // An empty text field leaves the previous inputText in place.
                if (i == 0) {
                    inputData.inputText = sTemp;
                } else if (i == 1) {
                    // An unparsable number keeps the previous quantity
                    try {
                        inputData.legacyCount = Integer.parseInt(sTemp);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        // Zero fails, for example a blank field or 0; a negative number passes this check.
        if (inputData.legacyCount == 0) {
            // The quantity field's hint doubles as the error message.
            activity.showMessage(viewHolder.secondInput.getHint().toString());
            viewHolder.confirmButton.setClickable(true);
            viewHolder.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
            return;
        }

        // Parameters are added before the driver check, so a missing driver simply abandons this
        // partly built request.
        HttpRequest params = HttpRequest.newSecure();
        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Binds the request to the activity's lifecycle.
        params.bindLifecycle(activity);
        params.putParamRaw(inputData.typeId, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(inputData.legacyCount , CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(TextUtils.isEmpty(inputData.inputText) ? CipherUtil.decodeXorUtf8(new byte[]{}) : inputData.inputText, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(viewHolder.remarkEdit.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));

        // With no factory selected, empty strings are sent for both the factory guid and the
        // factory name.
        params.putParamRaw(activity.selectedFactory == null ? "" : activity.selectedFactory.factoryGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(activity.selectedFactory == null ? "" : activity.selectedFactory.factoryName, CipherUtil.decodeXorUtf8(new byte[]{}));


        // Only drivers marked as selected are sent.
        ArrayList drivers = StringUtils.filterSelected(inputData.drivers);
        if (StringUtils.isListEmpty(drivers)) {
            activity.showMessage(R.string.HINT_DRIVER_NAME);
            viewHolder.confirmButton.setClickable(true);
            viewHolder.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
            return;
        }


        String drivers_text;
        String drivers_ids;
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        DriverEntity driver;
        // Each driver's guid goes into sb, and the name is passed to appendAndLastIndex with sb2.
        // A separator is added to both buffers unless i equals the index that call returns.
        for (int i = 0; i < drivers.size(); i++)  {
            driver = (DriverEntity) drivers.get(i);
            sb.append(driver.EmployeeGuid);
            if (i != ClientLabelBinder.appendAndLastIndex(sb2, driver.EmployeeName, drivers, 1)) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                sb2.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }

        drivers_text = sb2.toString();
        drivers_ids = sb.toString();

        params.putParamRaw(drivers_ids, CipherUtil.decodeXorUtf8(new byte[]{}));
        params.putParamRaw(drivers_text, CipherUtil.decodeXorUtf8(new byte[]{}));

        // A missing session sends empty employee fields instead of stopping the submit.
        UserEntity currentUser = UserSession.getCurrentUser();

        params.putParamRaw(currentUser == null ? "" : currentUser.employeeGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The reply is parsed as a BaseResult by the callback below.
        androidx.appcompat.graphics.drawable.a_2.d(params, CipherUtil.decodeXorUtf8(new byte[]{}), currentUser != null ? currentUser.employeeName : "", params).requestWithLoading(new ResponseCallback(BaseResult.class) {
            @Override
            public void onFailure(Exception e) {
                // A network or parse failure only re-enables the button; this callback shows no
                // message.
                viewHolder.confirmButton.setClickable(true);
                viewHolder.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onSuccess(Object o) {
                BaseResult baseResult = (BaseResult) o;
                activity.showMessage(baseResult.result.message);
                // Only a successful result reloads the records and closes the dialog. Otherwise
                // the server's message stays shown and the button is re-enabled.
                if (baseResult.result.isSuccess()) {
                    activity.loadReceiveRecords();
                    dialog.dismiss();
                } else {
                    viewHolder.confirmButton.setClickable(true);
                    viewHolder.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                }
            }
        }, activity, null);
    }
}
