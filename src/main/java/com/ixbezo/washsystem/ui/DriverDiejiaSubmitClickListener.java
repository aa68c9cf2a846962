/*
 * Submits a driver diejia entry typed into a brick row for a given client. Blank input shows a
 * prompt; otherwise a base-result request is sent with the client's column value, the client name
 * and the text. On success the dialog closes and the page reloads its factory list for the client
 * with the select listener.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;

public final class DriverDiejiaSubmitClickListener implements View.OnClickListener {
    public final DriverDiejiaInputNewPage page;
    public final BrickLinearLayout.RowViews inputBrick;
    public final DialogBuilder dialog;
    public final ClientModel client;
    public final DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder selectListener;

    public DriverDiejiaSubmitClickListener(DriverDiejiaInputNewPage page, BrickLinearLayout.RowViews inputBrick, DialogBuilder dialog, ClientModel client, DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder selectListener) {
        this.page = page;
        this.inputBrick = inputBrick;
        this.dialog = dialog;
        this.client = client;
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View view) {
        String text = ActionHandler.getTrimmedText(inputBrick.input);
        // An empty string stops here with a prompt, and no request is made.
        if (TextUtils.isEmpty(text)) {
            page.showMessage(R.string.wanxiaoluga);
            return;
        }
        page.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap hashMap) {
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                // Parameters come from the client captured at construction, not from any later
                // page selection.
                ClientModel client = DriverDiejiaSubmitClickListener.this.client;
                hashMap.put(key, client.Column1);
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.ClientName);
                // The text checked above is the one sent, captured before the request.
                hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
            }

            @Override
            public void onResult(Object obj) {
                BaseResult result = (BaseResult) obj;
                // The message is shown on success and failure alike; only success closes the
                // dialog and reloads.
                if (result.result.isSuccess()) {
                    dialog.dismissDialog();
                    DriverDiejiaSubmitClickListener outer = DriverDiejiaSubmitClickListener.this;
                    // The reload uses the same client and select listener the submit started with.
                    outer.page.loadFactoryList(client, true, selectListener);
                }
                page.showMessage(result.result.message);
            }
        });
    }
}
