/*
 * Saves one VIP row's settings from its edit dialog. It packs the selected shared clients into one
 * string and sends it with the employee GUID and the checkbox state. The server's message is
 * always shown; only a successful result closes the dialog and refreshes the list.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.CheckBox;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.crypto.CipherUtil;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.VipClientModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保存VIP客户信息的点击监听器实现类
 */
public final class VipClientSaveClickListener implements View.OnClickListener {

    public final VIPClientFragment fragment;
    public final DialogBuilder dialog;
    public final VipClientModel client;
    public final CheckBox validBox;


    public VipClientSaveClickListener(VIPClientFragment fragment, DialogBuilder dialog, VipClientModel client, CheckBox validBox) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.client = client;
        this.validBox = validBox;
    }

    @Override
    public void onClick(View v) {
        // Selection is read from fragment.clients at click time.
        ArrayList<ClientModel> selectedClients = StringUtils.filterSelected(fragment.clients);
        final StringBuilder builder = new StringBuilder();
        // Each client adds its Column1, a decoded joining string and its name, and a second
        // decoded string goes between clients but not after the last; two clients give id1, join,
        // name1, separator, id2, join, name2, and no selection sends an empty string.
        for (int i = 0; i < selectedClients.size(); i++) {
            ClientModel m = selectedClients.get(i);
            builder.append(m.Column1);
            builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            builder.append(m.ClientName);
            if (i != selectedClients.size() - 1) {
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {
            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.employeeGuid);
                // Ticked sends 1, unticked sends 0.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), validBox.isChecked() ? 1 : 0);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), builder.toString());
            }

            @Override
            public void onSuccess(Object bo) {
                BaseResult br = (BaseResult) bo;
                fragment.showMessage(br.result.message);
                if (br.result.isSuccess()) {
                    dialog.dismissDialog();
                    // Dismissing first and then refreshing reloads the table so it shows the saved
                    // row.
                    fragment.pager.refresh();
                }
            }
        });
    }
}
