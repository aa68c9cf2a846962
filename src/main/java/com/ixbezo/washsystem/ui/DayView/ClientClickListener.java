/*
 * Handles taps on the day view's client name field. It hides the keyboard and then does one of two
 * things: it opens a ClientSelectDialog backed by a ClientChooserCallback when the fragment
 * already holds clients, or otherwise it requests the full client list.
 */
package com.ixbezo.washsystem.ui.DayView;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

public final class ClientClickListener implements View.OnClickListener {
    public final DayViewFragment fragment;


    public ClientClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.hideKeyboard();
        // The dialog opens only when selectedClients has entries; otherwise this tap only triggers
        // a client list request and shows nothing.
        if (!StringUtils.isListEmpty(fragment.selectedClients)) {
            ClientSelectDialog selectDialog = new ClientSelectDialog(new ClientChooserCallback(this), fragment.getResources().getString(R.string.input_hint));
            selectDialog.show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // No follow-up runnable is given here, unlike the dialog's syncClients path, which
        // forwards one.
        Runnable task = null;
        RequestMaster.getAllClients(new ClientListCallback(fragment, task));
    }
}
