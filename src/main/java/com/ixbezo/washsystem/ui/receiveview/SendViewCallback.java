package com.ixbezo.washsystem.ui.receiveview;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ReceiveViewAmt;
import com.ixbezo.washsystem.entity.ReceiveViewData;
import com.ixbezo.washsystem.entity.ReceiveViewQty;

import java.util.ArrayList;
import java.util.HashMap;

public final class SendViewCallback implements BaseDataFragment.ObjectErrorCallback {
    public final SendViewFragment fragment;

    public SendViewCallback(SendViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
    public void fillParams(HashMap m) {
        app.header.HeaderInflater.putParams(fragment.paramSource, m, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onSuccess(Object o) {
        ReceiveViewData receiveViewData = (ReceiveViewData) o;
        ArrayList<ReceiveViewAmt> amtData = receiveViewData.amt;

        ArrayList<ReceiveViewQty> qtyData = receiveViewData.qty;
        if (!StringUtils.isListEmpty(amtData)) {
            fragment.amountList.addAll(amtData);

            for(int i = 0; i < fragment.amountList.size(); ++i) {
                fragment.dataPanel.refresh();
                ReceiveViewAmt aItem = fragment.amountList.get(i);
                fragment.dataPanel.setAmounts(fragment.amountList);
            }
        }

        fragment.dataPanel.refresh();
        if (!StringUtils.isListEmpty(qtyData)) {
            fragment.quantityList.addAll(qtyData);
            fragment.dataPanel.setQuantities(fragment.quantityList);
        }
        SendViewFragment.refreshLists(fragment,fragment.checkBox.isChecked());
    }

    @Override
    public void onComplete() {
        fragment.amountList.clear();
        fragment.quantityList.clear();
        SendViewFragment.refreshLists(fragment,fragment.checkBox.isChecked());
    }
}
