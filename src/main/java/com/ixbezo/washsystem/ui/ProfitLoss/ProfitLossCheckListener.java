/*
 * Handles a click by sending a secured request that changes the check state of one monthly
 * profit-loss record. It builds a request tied to the fragment's lifecycle and adds the record's
 * year-month. It also adds a one-byte state value, chosen by comparing the record's current
 * CheckState. The request then runs through RequestHelper with a loading indicator, and its
 * response goes to a RequestCallback built from the fragment, the record and the code 3.
 */
package com.ixbezo.washsystem.ui.ProfitLoss;

import app.request.RequestCallback;
import app.request.HttpRequest;

import android.view.View;

import app.task.RequestHelper;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;

import java.util.Objects;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

public final class ProfitLossCheckListener implements View.OnClickListener {

    public final ProfitLossFragment fragment;

    public final ProfitLossBean bean;

    public ProfitLossCheckListener(ProfitLossFragment profitLossFragment, ProfitLossBean profitLossBean) {
        this.fragment = profitLossFragment;
        this.bean = profitLossBean;
    }

    @Override
    public final void onClick(View view) {

        ProfitLossFragment profitLossFragment = this.fragment;

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(profitLossFragment);
        String ymKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ProfitLossBean profitLossBean = this.bean;
        // putParam receives the value first and the key second, here and for the state parameter
        // below.
        request.putParam(profitLossBean.YM, ymKey);
        String stateKey = CipherUtil.decodeXorUtf8(new byte[]{});
        // Objects.equals tolerates a null CheckState; any state that does not match, null
        // included, takes the second byte value.
        boolean equals = Objects.equals(profitLossBean.CheckState, CipherUtil.decodeXorUtf8(new byte[]{}));
        byte[] bytes = new byte[1];
        String stateValue;
        if (equals) {
            bytes[0] = 74;
            stateValue = CipherUtil.decodeXorUtf8(bytes);
        } else {
            bytes[0] = 75;
            stateValue = CipherUtil.decodeXorUtf8(bytes);
        }
        request.putParam(stateValue, stateKey);

        // The callback is built with the fragment as host, the plain BaseObjectDataResult type,
        // the record being changed and the code 3.
        RequestCallback requestCallback = new RequestCallback(profitLossFragment, new TypeToken<BaseObjectDataResult>() {}.getType(), profitLossBean, 3);

        new RequestHelper<>(request)
                .requestWithLoading(requestCallback, profitLossFragment, null);
    }
}
