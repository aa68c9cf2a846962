package com.ixbezo.washsystem.ui.ProfitLoss;

import app.request.RequestCallback;
import app.request.HttpRequest;

import android.view.View;

import app.task.RequestHelper;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;

import j$.util.Objects;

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
        request.setRequestKey(CipherUtil.decode(new byte[]{}));
        request.bindLifecycle(profitLossFragment);
        String ymKey = CipherUtil.decode(new byte[]{});
        ProfitLossBean profitLossBean = this.bean;
        request.putParam(profitLossBean.YM, ymKey);
        String stateKey = CipherUtil.decode(new byte[]{});
        boolean equals = Objects.equals(profitLossBean.CheckState, CipherUtil.decode(new byte[]{}));
        byte[] bytes = new byte[1];
        String stateValue;
        if (equals) {
            bytes[0] = 74;
            stateValue = CipherUtil.decode(bytes);
        } else {
            bytes[0] = 75;
            stateValue = CipherUtil.decode(bytes);
        }
        request.putParam(stateValue, stateKey);

        RequestCallback requestCallback = new RequestCallback(profitLossFragment, new ProfitLossFragment$6().getType(), profitLossBean, 3);

        new RequestHelper<>(request)
                .requestWithLoading(requestCallback, profitLossFragment, null);
    }
}
