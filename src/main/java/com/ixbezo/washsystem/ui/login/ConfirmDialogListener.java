/*
 * On confirm, closes the dialog. If the page holds at least two scan parts, it sends a request
 * built from the second part, bound to the page's lifecycle, and RouteResultCallback receives the
 * response parsed as RouteVO.
 */
package com.ixbezo.washsystem.ui.login;

import com.google.gson.reflect.TypeToken;

import dialog.ActionDialog;
import app.request.HttpRequest;

public final class ConfirmDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
        public final AskFactoryNewUserPage page;

        public ConfirmDialogListener(AskFactoryNewUserPage page) {
            this.page = page;
        }

        @Override
        public final void onClick(ActionDialog dialog) {
            dialog.dismiss();

            String[] splitParts = page.scanParts;
            // Index 1 is read, so at least two parts are needed. With null or fewer parts the
            // dialog just closes and no request is sent.
            if (splitParts != null && splitParts.length >= 2) {
                HttpRequest request = HttpRequest.newPlainFor(splitParts[1]);
                request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})); // 绑定Key
                request.bindLifecycle(page);

                request.responseType = new TypeToken<RouteVO>() {
                }.getType();

                // The callback gets this listener, which exposes the page through its field.
                request.callback = new RouteResultCallback(this);
                request.execute();
            }
        }
    }
