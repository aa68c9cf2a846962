/*
 * Receives the results of a batch of per-item task lookups for the temp driver-input page. On
 * results or error it first dismisses the loading state and re-enables the submit button. Results
 * carrying dan info are collected into the page's danInfos and their input items are removed from
 * the page list. If at least one result had dan info it sets RESULT_OK, calls postPrintEvent and
 * finishes the page one second later; otherwise, or on error, it shows a message.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.app.Activity;

import app.crypto.CipherUtil;
import app.dialog.ResultCallback;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.DriverTaskDanInfo;

import java.util.ArrayList;
import java.util.List;

public final class DriverTaskDanInfoLoadCallback implements ResultCallback<DriverInputItem, DriverTaskDanInfo> {
    public final DriverInputNewTempPage page;

    public DriverTaskDanInfoLoadCallback(DriverInputNewTempPage page) {
        this.page = page;
    }

    @Override
    public final void onResults(List<DriverTaskDanInfo> tasks) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        page.danInfos.clear();

        ArrayList<DriverInputItem> confirmedItems = new ArrayList<>();
        boolean hasAny = false;
        for (DriverTaskDanInfo info : tasks) {
            // Null entries, or entries without danInfo, are skipped and keep their item; for
            // results A with info, null, and B without info, one danInfo is added and only A's
            // item is removed.
            if (info == null || info.danInfo == null) continue;
            page.danInfos.add(info.danInfo);
            confirmedItems.add(info.inputItem);
            hasAny = true;
        }

        if (hasAny) {
            // removeAll drops every element equal to a confirmed item, so repeated copies of the
            // same item are removed too.
            page.items.removeAll(confirmedItems);
            page.adapter.notifyDataSetChanged();
            page.setResult(Activity.RESULT_OK);
            DriverInputNewTempPage.postPrintEvent(page);
            // Finish is posted 1000 ms later on the submit button's queue, after the result and
            // the print event have been posted.
            page.submitButton.postDelayed(() -> page.finish(), 1000L);
        } else {
            page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onError(Throwable t) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        // A null throwable falls back to a fixed message.
        page.showMessage(t != null ? t.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
