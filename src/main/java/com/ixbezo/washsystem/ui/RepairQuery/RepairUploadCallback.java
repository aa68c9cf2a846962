package com.ixbezo.washsystem.ui.RepairQuery;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import upload.ResultCallback;

// After the repair pictures are sent: submits the repair input when every picture went through.
public final class RepairUploadCallback implements ResultCallback {
    public final ArrayList items;
    public final RepairQueryDetailInputPage page;
    public final ArrayList list;

    public RepairUploadCallback(ArrayList items, RepairQueryDetailInputPage page, ArrayList list) {
        this.items = items;
        this.page = page;
        this.list = list;
    }

    @Override
    public void onResult(ArrayList uploaded, ArrayList messages) {
        if (messages.isEmpty() && uploaded.size() == items.size()) {
            page.submitRepairInput(list);
            return;
        }
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        if (!messages.isEmpty()) {
            page.showMessage((String) messages.get(0));
        }
    }

    @Override
    public void onError(Throwable t) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        page.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
