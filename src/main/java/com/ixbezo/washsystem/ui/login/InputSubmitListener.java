/*
 * Handles the submit button of an input popup. When the field passes the hint check, it builds a
 * content string from the typed text, hands it to the page's scan-result handling, and then closes
 * the popup.
 */
package com.ixbezo.washsystem.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatatia.view.DialogBuilder;

import app.util2.StringUtils;

/**
 * 输入框提交监听器
 */
public final class InputSubmitListener implements View.OnClickListener {
    public final AskFactoryNewUserPage page;
    public final EditText inputView;
    public final DialogBuilder popup;

    public InputSubmitListener(AskFactoryNewUserPage page,EditText inputView,DialogBuilder popup){
        this.page = page;
        this.inputView = inputView;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 检查输入是否为空
        String firstEmptyHintText = StringUtils.firstEditHint(new EditText[]{inputView});
        // A non-empty hint from StringUtils.firstEditHint blocks submission: it is shown as a
        // message and the popup stays open.
        boolean isEmpty = TextUtils.isEmpty(firstEmptyHintText);
        if(!isEmpty){
            page.showMessage(firstEmptyHintText);
            return;
        }

        // The trimmed text appears twice, joined by a decoded separator, to form the content that
        // handleScanResult receives.
        String content = inputView.getText().toString().trim() + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + inputView.getText().toString().trim();
        String scanType = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        int resultCode = AskFactoryNewUserPage.resultCanceled;

        // 复用扫描处理逻辑
        page.handleScanResult(content, scanType);
        // The popup is dismissed only after the page has handled the content.
        popup.dismissDialog();
    }
}
