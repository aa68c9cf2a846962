/*
 * Submits the text typed in a dialog's input row. An empty trimmed value only shows a message.
 * Otherwise a loading request sends userGuid, secondValue and the text under decoded keys. On
 * success the dialog is dismissed and the factories for userGuid are reloaded. The server's
 * message is shown in every case.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {
    public final SendSavePageImpl page;
    public final BrickLinearLayout.RowViews selector;
    public final DialogBuilder dialog;
    public final String userGuid;
    public final String secondValue;

    public SubmitClickListener(SendSavePageImpl page, BrickLinearLayout.RowViews selector, DialogBuilder dialog, String userGuid, String secondValue) {
        this.page = page;
        this.selector = selector;
        this.dialog = dialog;
        this.userGuid = userGuid;
        this.secondValue = secondValue;
    }

    @Override
    public final void onClick(View v) {
        String text = ActionHandler.getTrimmedText(selector.input);
        // Because the text is trimmed, input made only of spaces counts as empty and is never
        // sent.
        if (TextUtils.isEmpty(text)) {
            page.showMessage(2131952242);
        } else {
            page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.LoadingCallback() {
                @Override
                public final void fillParams(HashMap params) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), userGuid);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), secondValue);
                    // text was captured at click time, so edits to the input after the click do
                    // not change this request.
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
                }

                @Override
                public final void onResult(Object o) {
                    BaseResult response = (BaseResult) o;
                    if (response.result.isSuccess()) {
                        dialog.dismissDialog();
                        // Reloads with userGuid and an empty second argument, the same call that
                        // TaskInfoCallback makes with a factory guid.
                        page.loadFactories(userGuid, "");
                    }
                    // This runs whether or not the request succeeded, so a failure keeps the
                    // dialog open and shows the server's message.
                    page.showMessage(response.result.message);
                }
            });
        }
    }
}
