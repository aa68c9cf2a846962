/*
 * On click, sends pieceItem's pieceGuid and quantityItem's quantity through CraftListQuery. Only
 * when that request succeeds does it copy the quantity onto pieceItem, set pieceItem's selected
 * state from it, refresh the adapter and close the dialog. Nothing on pieceItem is changed outside
 * onSuccess.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.EmpJijianItem;

import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;

public final class CraftSelectClickListener implements View.OnClickListener {
    public final CraftListQuery query;
    public final EmpJijianItem pieceItem;
    public final EmpJijianItem quantityItem;
    public final BaseQuickAdapter adapter;
    public final DialogBuilder callback;

    public CraftSelectClickListener(CraftListQuery query, EmpJijianItem pieceItem, EmpJijianItem quantityItem, BaseQuickAdapter adapter, DialogBuilder callback) {
        this.query = query;
        this.pieceItem = pieceItem;
        this.quantityItem = quantityItem;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        query.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}),
                new BaseDataFragment.ObjectCallback() {
                    @Override
                    public final void onSuccess(Object result) {
                        BaseResult baseResult = (BaseResult) result;
                        // The quantity is copied only after the server has accepted it.
                        pieceItem.quantity = quantityItem.quantity;

                        // A positive quantity selects the piece, and zero or a negative one
                        // unselects it; for example, 3 selects it and 0 clears it.
                        boolean isSelected = pieceItem.quantity > 0;

                        pieceItem.setSelected(isSelected);
                        adapter.notifyDataSetChanged();
                        // The dialog closes only after the list has been told to redraw.
                        callback.dismissDialog();
                    }

                    @Override
                    public final void fillParams(HashMap params) {
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), pieceItem.pieceGuid);
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), quantityItem.quantity);
                    }
                });
    }
}
