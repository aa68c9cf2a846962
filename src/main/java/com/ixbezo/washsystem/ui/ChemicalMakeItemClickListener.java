/*
 * Handles taps on the chemical raw-material list of a ChemicalMakePage. A short tap stores the
 * item's codeGuid as the page's scanCode and hands the item to ChemicalMakePage.prepareRaw. A long
 * tap on an item whose outState is 0 opens a confirm dialog. Its positive button sends a request
 * handled by ReceiveCallback, which gets the page, adapter, item and dialog, and its negative
 * button just dismisses.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

/**
 * 处理点击列表Item 的逻辑
 */
public final class ChemicalMakeItemClickListener extends OnItemClickListener {

    public final ChemicalMakePage page;

    public ChemicalMakeItemClickListener(ChemicalMakePage pageIn) {
        page = pageIn;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChemicalRaw raw = page.rawItems.get(position);
        page.scanCode = raw.codeGuid;
        ChemicalMakePage.prepareRaw(page, raw);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemLongClick(adapter, view, position);
        ChemicalRaw raw = page.rawItems.get(position);
        // For an item with any non-zero outState, a long tap does nothing beyond the superclass
        // handling.
        if (raw.outState != 0) {
            return;
        }
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.hostActivity);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.hit_receive_ensure);
        // With both flags off, the back key and taps outside do not close the dialog, so it is
        // left to its two buttons.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.setPositiveText(R.string.yes_ok);
        builder.setNegativeText(R.string.cancel);
        builder.onNegative = new ChemicalMakeDismissListener();
        builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onClick(@NonNull ConfirmDialog dialogIn) {
                page.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ReceiveCallback(page, adapter, raw, dialogIn));
            }
        };
        builder.show();
    }
}
