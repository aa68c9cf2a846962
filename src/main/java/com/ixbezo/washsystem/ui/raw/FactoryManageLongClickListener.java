package com.ixbezo.washsystem.ui.raw;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import ui.spinner.SpinnerActionCallback;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public final class FactoryManageLongClickListener implements View.OnLongClickListener {

    public final FactoryManagePage page;

    public FactoryManageLongClickListener(FactoryManagePage page) {
        this.page = page;
    }

    @Override
    public final boolean onLongClick(View v) {

        if (page.reloadPending) {
            ConfirmDialog.ConfirmDialogBuilder confirmBuilder = new ConfirmDialog.ConfirmDialogBuilder(page);
            confirmBuilder.title = CipherUtil.decodeXorUtf8(new byte[]{});
            String[] tags = {};
            ArrayList<String> tagsList = new ArrayList<>();
            confirmBuilder.items = tagsList;
            Collections.addAll(
                    tagsList,
                    tags );
            confirmBuilder.callback = new SpinnerActionCallback(page, 4);
            confirmBuilder.show();
            page.reloadPending=false;
            return true;
        }
        return false;

    }

}
