/*
 * Asks the user to confirm one list item and, if they agree, sends the confirm request. A click
 * builds an action dialog whose message is made from the item's infoInAction text. Its first
 * action only closes the dialog, and the second closes it and sends the item's embGuid. The reply
 * goes to ConfirmResultCallback, which reaches back through owner() to this listener's fragment to
 * report the result and reload the tab.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.app.Activity;
import android.view.View;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.request.HttpRequest;
import theme.ThemeHelper;

public final class VelnedorConfirmClickListener implements View.OnClickListener {
    public final VelnedorOperatorFragment fragment;
    public final VelnedorManagerMainlistItem item;

    public VelnedorConfirmClickListener(VelnedorOperatorFragment fragment, VelnedorManagerMainlistItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        VelnedorOperatorFragment frag = fragment;
        Activity hostActivity = frag.hostActivity;
        ActionDialog.ActionDialogBuilder dialogBuilder = new ActionDialog.ActionDialogBuilder(hostActivity);
        dialogBuilder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(item.infoInAction());
        dialogBuilder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, builder);
        dialogBuilder.skinManager = ThemeHelper.getSkinManager(frag.getContext());
        dialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogListener());
        dialogBuilder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new MyClickListener());
        dialogBuilder.create().show();
    }

    public final class MyClickListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
        @Override
        public final void onClick(ActionDialog dialog) {
            dialog.dismiss();
            // The dialog is closed before the request is sent, so it cannot be pressed again while
            // the request runs.
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(fragment);
            String key = CipherUtil.decodeXorUtf8(new byte[]{});
            // The item's embGuid is the only parameter value put on the request.
            request.putParam(item.embGuid, key);
            request.responseType = BaseResult.class;
            request.callback = new ConfirmResultCallback(this);
            request.execute();
        }

        /**
         * Gives ConfirmResultCallback a way from this inner action back to the enclosing listener
         * and its fragment.
         */
        final VelnedorConfirmClickListener owner() {
            return VelnedorConfirmClickListener.this;
        }
    }
}
