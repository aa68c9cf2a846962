/*
 * Checks and submits a borrow entry from a dialog. A click runs three checks in order: the name
 * and input views, a non-zero borrow amount, and DateUtils2.isFutureDateTime being false for the
 * item's add time. The first check that fails shows a message and stops the click. When all pass,
 * the item's fields are posted through the page's loader. On success the dialog closes and the
 * page's confirm button is clicked again.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DateUtils2;

public final class BorrowSubmitClick implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final BorrowItem item;
    public final BrickLinearLayout.TitleValueViews nameField;
    public final BrickLinearLayout.RowViews inputField;
    public final BorrowListPage page;

    public BorrowSubmitClick(final BorrowListPage page, BrickLinearLayout.TitleValueViews nameField, BrickLinearLayout.RowViews inputField, BorrowItem item, final DialogBuilder dialog) {
        this.page = page;
        this.nameField = nameField;
        this.inputField = inputField;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A non-empty result is shown as the message and ends the click; an empty one lets the
        // later checks run.
        String firstEmpty = StringUtils.firstEmptyViewHint(new TextView[]{nameField.value, inputField.input});
        if (!TextUtils.isEmpty(firstEmpty)) {
            page.showMessage(firstEmpty);
        } else {
            if (item.borrowAmount == 0) {
                // For a zero amount, the input's own hint, trimmed, is reused as the prompt.
                page.showMessage(inputField.input.getHint().toString().trim());
                return;
            }
            if (!DateUtils2.isFutureDateTime(item.addTime)) {
                page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback<BaseResult>() {
                    @Override
                    public void fillParams(HashMap params) {
                        // A null guid, name or memo is sent as an empty string. The amount and add
                        // time are sent as they are.
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.employeeGuid == null ? "" : item.employeeGuid);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.employeeName == null ? "" : item.employeeName);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.borrowAmount);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.memo != null ? item.memo : "");
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.addTime);
                    }

                    @Override
                    public void onResult(BaseResult result) {
                        // The server message is shown whether or not the request succeeded.
                        page.showMessage(result.result.message);
                        if (result.result.isSuccess()) {
                            dialog.dismissDialog();
                            // The dialog is dismissed first, so the page's confirm action runs
                            // with it already closed.
                            page.confirmButton.performClick();
                        }
                    }
                });
            } else {
                // When the add time counts as future, a fixed string resource is shown and nothing
                // is sent.
                page.showMessage(page.getResources().getString(2131952337));
            }
        }
    }
}
