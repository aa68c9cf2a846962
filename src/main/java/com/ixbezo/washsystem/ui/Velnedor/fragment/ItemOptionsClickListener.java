/*
 * Shows a confirmation ActionDialog when a list item's option button is tapped. The message is
 * fixed text followed by the item's infoInAction text. Action 1 only dismisses the dialog. Action
 * 2 dismisses it and sends a secure HttpRequest carrying the item's embGuid. SubmitResultCallback
 * handles the BaseResult, showing the server message and reloading the fragment's current tab on
 * success.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.app.Activity;
import android.view.View;

import dialog.ActionDialog;
import dialog.ActionDialog.ActionDialogBuilder;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import theme.ThemeHelper;
import app.request.HttpRequest;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;

/**
 * 列表项操作按钮点击 → 弹出确认对话框，确认后提交请求。
 *
 * <p>成功后调用 {@link VelnedorManagerFragment#selectTab(int)} 刷新当前 tab（重新拉取）。</p>
 */
public final class ItemOptionsClickListener implements View.OnClickListener {

    public final VelnedorManagerFragment fragment;
    public final VelnedorManagerMainlistItem item;

    public ItemOptionsClickListener(VelnedorManagerFragment fragment, VelnedorManagerMainlistItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        VelnedorManagerFragment f = fragment;
        Activity activity = f.hostActivity;
        ActionDialogBuilder builder = new ActionDialogBuilder(activity);
        builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
        StringBuilder msg = new StringBuilder();
        msg.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        msg.append(item.infoInAction());
        builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, msg);
        // The skin manager comes from the fragment's context, so the dialog is styled through the
        // same ThemeHelper source as the fragment.
        builder.skinManager = ThemeHelper.getSkinManager(f.getContext());
        builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissClickListener());
        builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2,
                new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public final void onClick(ActionDialog dialog) {
                        dialog.dismiss();
                        // The dialog closes before the request is sent, so the result arrives
                        // later only through the callback, with no dialog left open.
                        HttpRequest req = HttpRequest.newSecure();
                        req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        req.bindLifecycle(fragment);
                        String paramKey = CipherUtil.decodeXorUtf8(new byte[]{});
                        // The value sent is the embGuid of the item captured when this listener
                        // was created for that row.
                        req.putParam(item.embGuid, paramKey);
                        req.responseType = BaseResult.class;
                        // The callback keeps this listener so it can reach the fragment, and its
                        // tabIndex at result time, once the response arrives.
                        req.callback = new SubmitResultCallback(ItemOptionsClickListener.this);
                        req.execute();
                    }
                });
        builder.create().show();
    }
}
