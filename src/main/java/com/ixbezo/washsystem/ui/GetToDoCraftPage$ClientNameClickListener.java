package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import codec.TextCodec;
import collection.CollectionUtil;

public final class GetToDoCraftPage$ClientNameClickListener implements View.OnClickListener {

    public final GetToDoCraftPage activity;

    public GetToDoCraftPage$ClientNameClickListener(GetToDoCraftPage getToDoCraftPage) {
        this.activity = getToDoCraftPage;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSoftInput();
        if (CollectionUtil.isListEmpty(activity.clients)) {
            RequestMaster.getAllClients(new ClientListCallback6(activity, null));
        } else {
            ClientSelectDialog dialog = new ClientSelectDialog(new GetToDoCraftPage$ClientNameClickListener$ChooserCallback(this), activity.getResources().getString(R.string.chooseClients));
            dialog.show(activity.getSupportFragmentManager(), TextCodec.decode(new byte[]{}));
        }
    }

}
