/*
 * Handles the result of a data request for ReceiveViewFragment. It supplies the fragment's date as
 * a request parameter and shows errors through the fragment. On success it appends the amount and
 * quantity rows to the fragment's lists, runs them through its calculator and redraws. onSuccess
 * appends rather than replaces, and onComplete empties both lists before redrawing.
 */
package com.ixbezo.washsystem.ui.receiveview;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ReceiveViewAmt;
import com.ixbezo.washsystem.entity.ReceiveViewData;
import com.ixbezo.washsystem.entity.ReceiveViewQty;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReceiveViewCallback implements BaseDataFragment.ObjectErrorCallback {
    public final ReceiveViewFragment fragment;

    public ReceiveViewCallback(ReceiveViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.showMessage(e);
    }

    @Override
    public void fillParams(HashMap m) {
        // The date text goes into the request map under a decoded key.
        header.HeaderInflater.putText(fragment.dateText, m, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onSuccess(Object o) {
        ReceiveViewData receiveViewData = (ReceiveViewData) o;
        ArrayList<ReceiveViewAmt> amtData = receiveViewData.amt;

        ArrayList<ReceiveViewQty> qtyData = receiveViewData.qty;
        if (!StringUtils.isListEmpty(amtData)) {
            fragment.amts.addAll(amtData);

            // The calculator is reset before every row, so each row's min and max come from that
            // row alone. The loop covers every row now in fragment.amts, including any not cleared
            // since earlier calls.
            for(int i = 0; i < fragment.amts.size(); ++i) {
                fragment.calculator.reset();
                ReceiveViewAmt aItem = fragment.amts.get(i);
                fragment.calculator.sortAndFindMinMaxByAMT(aItem);
            }
        }

        // This reset runs even when no quantity rows arrive, so state from the last amount row is
        // not carried forward.
        fragment.calculator.reset();
        if (!StringUtils.isListEmpty(qtyData)) {
            fragment.qtys.addAll(qtyData);
            fragment.calculator.sortAndFindMinMaxByQTY(fragment.qtys);
        }
        ReceiveViewFragment.refreshLists(fragment,fragment.secondCheckBox.isChecked());
    }

    @Override
    public void onComplete() {
        fragment.amts.clear();
        fragment.qtys.clear();
        ReceiveViewFragment.refreshLists(fragment,fragment.secondCheckBox.isChecked());
    }
}
