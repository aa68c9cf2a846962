/*
 * Feeds a send-list request for one sender name and applies the outcome to ClaimSendPage. Results
 * go into the page's form and the adapter is refreshed. The buttons and the status line then
 * follow whether the list is empty. Exceptions and failures clear the page list.
 */
package com.ixbezo.washsystem.ui.claimsend;

import android.widget.TextView;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClSeForm;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClaimSendLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    public final ClaimSendPage page;
    public final String sendName;

    public ClaimSendLoadCallback(ClaimSendPage page, String sendName) {
        this.page = page;
        this.sendName = sendName;
    }

    @Override
    public void fillParams(HashMap params) {
        // The sender name given at construction is the only parameter this callback adds.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sendName);
    }

    @Override
    public void onResult(Object result) {
        // The result must be an ArrayList, or this cast throws ClassCastException.
        ArrayList entities = (ArrayList) result;
        ClSeForm form = page.form;
        form.setSendList(entities);
        // The adapter is notified before the empty check, so an empty result also clears the rows
        // on screen.
        page.adapter.notifyDataSetChanged();
        // Emptiness is read from page.sendList, not from entities.
        if (page.sendList.isEmpty()) {
            page.showMessage(R.string.qing_qiu_jie_guo_wei_kong);
            page.setButtonsVisible(false);
            return;
        }

        TextView clientLine = page.statusText;
        // When statusText is unbound the line is skipped, but the buttons are still shown.
        if (clientLine != null) {
            clientLine.setText(form.clientLineText(page.getString(R.string.dang_qian_fu_zhu), CipherUtil.decodeXorUtf8(new byte[]{})));
        }
        page.setButtonsVisible(true);
    }

    @Override
    public void onException(Exception e) {
        page.clearList();
    }

    @Override
    public void onFailed() {
        page.clearList();
    }
}
