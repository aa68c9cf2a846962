/*
 * Handles taps on the client field of the income page. It hides the keyboard first. If the page
 * already holds clients, it opens the client dialog; otherwise it asks the page to run setupList
 * again.
 */
package com.ixbezo.washsystem.ui.incomedept;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.ui.chooseclient.IncomeDeptClientDialog;

public final class ClientFieldClickListener implements View.OnClickListener {
    public final IncomeDeptPage page;

    public ClientFieldClickListener(IncomeDeptPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.hideSoftInput();
        // With no clients loaded there is nothing to offer in the dialog, so setupList is called
        // instead.
        if (!StringUtils.isListEmpty(page.clients)) {
            ClientSelectCallback callBack = new ClientSelectCallback(this);
            new IncomeDeptClientDialog(callBack, page.getResources().getString(2131951943)).show(page.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else
            page.setupList();
    }
}
