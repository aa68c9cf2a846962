/*
 * Submit handler for the customer picker. It collects the customers flagged selected in the
 * fragment's shared clients list and joins each one's Column1 and name into one string. It sends
 * that string together with the checkbox state and the employee's guid. The server message is
 * always shown, but only a success refreshes the list and closes the dialog, so a failed submit
 * keeps the user's picks.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import android.view.View;
import android.widget.CheckBox;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.PlaceOrderEmp;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubmitSelectionListener implements View.OnClickListener {
    public final PlaceOrderFragment fragment;
    public final DialogBuilder dialog;
    public final CheckBox checkBox;
    public final PlaceOrderEmp employee;

    public SubmitSelectionListener(PlaceOrderFragment fragment, DialogBuilder dialog, CheckBox checkBox, PlaceOrderEmp item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.checkBox = checkBox;
        this.employee = item;
    }

    @Override
    public void onClick(View v) {
        // Selection is read from the flags ItemSelectAdapter and its click listener keep on the
        // shared ClientModel objects.
        ArrayList<ClientModel> selectedClients = StringUtils.filterSelected(fragment.clients);
        // With nothing selected, a prompt is shown and the dialog stays open without sending a
        // request.
        if (StringUtils.isListEmpty(selectedClients)) {
            fragment.showMessage(R.string.shao_xuan_ze);
            return;
        }
        final StringBuilder builder = new StringBuilder();
        // Each entry is Column1, a separator, then the name; the entry separator goes only between
        // entries, never after the last one.
        for (int i = 0; i < selectedClients.size(); i++) {
            ClientModel client = selectedClients.get(i);
            builder.append(client.Column1).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(client.ClientName);
            if (i != selectedClients.size() - 1) builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        fragment.requestObjectShowingMessage(true, url, new ResultCallback<BaseResult>() {
            @Override
            public void onResultReceived(BaseResult result) {
                fragment.showMessage(result.result.message);
                if (result.result.isSuccess()) {
                    fragment.pager.refresh();
                    // Dismissed only here, after a success, so errors leave the dialog and its
                    // selection in place.
                    dialog.dismissDialog();
                }
            }

            @Override
            public void onMapLoaded(HashMap map) {
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), builder.toString());
                // The checkbox state goes out as one of two fixed strings, chosen by isChecked at
                // send time.
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), checkBox.isChecked() ? CipherUtil.decodeXorUtf8(new byte[]{75}) : CipherUtil.decodeXorUtf8(new byte[]{74}));
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), employee.employeeGuid);
            }
        });
    }
}
