/*
 * Save button for the add-client dialog. If StringUtils.firstEditHint returns non-empty text for
 * the two name inputs, that text is shown and nothing is sent. Otherwise the page's requestObject
 * is called, and its callback puts six fields of the client entity into the request parameters. A
 * successful reply clears two cached request keys, closes the dialog and clicks the page's confirm
 * button. The server message is shown in both outcomes.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;
import java.util.HashSet;

public final class ClientManageSaveClick implements View.OnClickListener {
    public ClientManageSaveClick(ClientManage p0, BrickLinearLayout.RowViews p1, BrickLinearLayout.RowViews p2, DialogBuilder p3, ClientManageEntity p4) {
        clientManage = p0;
        clientNameInput = p1;
        fullNameInput = p2;
        dialog = p3;
        clientEntity = p4;
    }
    public final DialogBuilder dialog;
    public final ClientManageEntity clientEntity;
    public final ClientManage clientManage;
    public final BrickLinearLayout.RowViews clientNameInput;
    public final BrickLinearLayout.RowViews fullNameInput;

    @Override
    public final void onClick(View v) {
        // Only the two name inputs are checked, so the other four fields are sent without any
        // check here.
        String firstEditHint = StringUtils.firstEditHint(new EditText[]{clientNameInput.input, fullNameInput.input});
        final ClientManage clientManage = this.clientManage;
        if (!TextUtils.isEmpty(firstEditHint)) {
            clientManage.showMessage(firstEditHint);
            return;
        }
        clientManage.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {
            @Override // app.base.BaseDataFragment.ObjectCallback
            public final void fillParams(HashMap params) {
                // fillParams reads clientEntity when it is called, not when the callback is built,
                // so it picks up the latest values the input callbacks wrote.
                ClientManageEntity clientEntity = ClientManageSaveClick.this.clientEntity;
                // Each field passes through StringUtils.emptyIfBlank before it is put, one
                // parameter per field, six in all.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.ClientName));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.FullClientName));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.ClientLink));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.ClientTel));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.ClientAddress));
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.emptyIfBlank(clientEntity.ClientMemo));
            }

            @Override // app.base.BaseDataFragment.ObjectCallback
            public final void onSuccess(Object result) {
                BaseResult baseResult = (BaseResult) result;
                if (baseResult.result.isSuccess()) {
                    // A HashSet drops duplicates, so each distinct cached key is removed only
                    // once.
                    HashSet<String> cachedKeys = new HashSet<>();
                    cachedKeys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                    cachedKeys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (String key : cachedKeys) {
                        RequestHelper.removeCachedKey(key);
                    }
                    // The dialog is closed only on success, so after a failed save the entered
                    // values stay in place for another try.
                    dialog.dismissDialog();
                    ClientManageSaveClick.this.clientManage.confirmButton.performClick();
                }
                // This line is outside the success branch, so the server message is shown for
                // success and failure alike.
                ClientManageSaveClick.this.clientManage.showMessage(baseResult.result.message);
            }
        });
    }
}
