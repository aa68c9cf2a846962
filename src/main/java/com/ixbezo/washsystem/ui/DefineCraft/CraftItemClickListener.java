/*
 * Reacts to taps in a per-craft action list. Position 0 asks to toggle the craft's isValid flag,
 * position 1 asks to toggle its isView flag, and position 2 opens the fragment's edit dialog for
 * the same craft. Confirming a toggle sends a secure HttpRequest carrying the craft code and the
 * flipped value. ValidToggleCallback or ViewToggleCallback then receives the response; each reads
 * page and craft back from this listener and flips the local field only on success.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefineCraft;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import header.HeaderInflater;
import provider.ContextProvider;
import app.request.HttpRequest;
import app.task.RequestHelper;

/**
 * The page and craft fields are public because the response callbacks read them after the request
 * finishes.
 */
public final class CraftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DialogBuilder dialog;
    public final DefineCraftFragment page;
    public final DefineCraft craft;

    public CraftItemClickListener(DefineCraftFragment page, DialogBuilder dialog, DefineCraft dc, String text) {
        this.page = page;
        this.dialog = dialog;
        this.craft = dc;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        DefineCraft thisDC = this.craft;
        DialogBuilder dialog = this.dialog;
        DefineCraftFragment page = this.page;
        // Positions other than 0, 1 and 2 match no case, so nothing happens and the action list
        // stays open.
        switch (position) {
            case 0: {
                // The action list is closed first, so the confirm dialog replaces it instead of
                // stacking on top.
                dialog.dismissDialog();
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
                confirmDialogBuilder.setTitle(R.string.tip_confirm);
                StringBuilder builder = new StringBuilder();
                HeaderInflater.appendString(2131951899, builder);
                // The message is the text HeaderInflater wrote into builder plus a tip chosen from
                // the current flag. isValid 1 picks craft_disable_tip; 0 or any other value picks
                // craft_enable_tip.
                confirmDialogBuilder.message = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(page.getString(thisDC.isValid == 1 ? R.string.craft_disable_tip : R.string.craft_enable_tip)).toString();
                confirmDialogBuilder.setNegativeText(R.string.hint_cancel);
                confirmDialogBuilder.setPositiveText(R.string.hint_confirm);
                confirmDialogBuilder.setPositiveColor(page.getResources().getColor(R.color.color_dialog_title));
                confirmDialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
                        HttpRequest params = HttpRequest.newSecure();
                        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        params.bindLifecycle(CraftItemClickListener.this.page);
                        params.putParamRaw(thisDC.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
                        // Sends the target state rather than the current one. isValid 1 sends 0,
                        // and 0 (or any other value) sends 1. ValidToggleCallback flips with the
                        // same rule, so on success the local field ends at the value sent.
                        params.putParamRaw(thisDC.isValid == 1 ? 0 : 1, CipherUtil.decodeXorUtf8(new byte[]{}));
                        // The cast requires that page.getcontext() returns a ContextProvider;
                        // otherwise it throws ClassCastException before any request is made.
                        new RequestHelper<>(params).requestWithLoading(new ValidToggleCallback(CraftItemClickListener.this), (ContextProvider) CraftItemClickListener.this.page.getcontext(), null);
                        // The confirm dialog closes as soon as the request is issued, without
                        // waiting for the callback.
                        confirmDialog.dismiss();
                    }
                };
                confirmDialogBuilder.onNegative = new CancelDialogListener();
                confirmDialogBuilder.show();
                break;
            }
            case 1: {
                dialog.dismissDialog();
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
                confirmDialogBuilder.setTitle(R.string.tip_confirm);
                // Chooses the tip from the current flag: isView 1 appends the hide text, any other
                // value appends the show text.
                confirmDialogBuilder.message = page.getString(R.string.hide_in_desktop_tip) + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(thisDC.isView == 1 ? R.string.hide : R.string.show);
                confirmDialogBuilder.setNegativeText(R.string.hint_cancel);
                confirmDialogBuilder.setPositiveText(R.string.hint_confirm);
                confirmDialogBuilder.setPositiveColor(page.getResources().getColor(R.color.color_dialog_title));
                confirmDialogBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
                        HttpRequest params = HttpRequest.newSecure();
                        params.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                        params.bindLifecycle(CraftItemClickListener.this.page);
                        params.putParamRaw(thisDC.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
                        // Same rule as the valid toggle: isView 1 sends 0, anything else sends 1,
                        // matching the flip in ViewToggleCallback.
                        params.putParamRaw(thisDC.isView == 1 ? 0 : 1, CipherUtil.decodeXorUtf8(new byte[]{}));
                        new RequestHelper<>(params).requestWithLoading(new ViewToggleCallback(CraftItemClickListener.this), (ContextProvider) CraftItemClickListener.this.page.getcontext(), null);
                        confirmDialog.dismiss();
                    }
                };
                confirmDialogBuilder.onNegative = new DismissDialogListener();
                confirmDialogBuilder.show();
                break;
            }
            case 2: {
                dialog.dismissDialog();
                int defaultValue = DefineCraftFragment.defaultValue;
                // Editing needs no confirmation; the fragment receives the same craft instance
                // this listener holds.
                page.showCraftEditDialog(thisDC);
                break;
            }
        }
    }
}
