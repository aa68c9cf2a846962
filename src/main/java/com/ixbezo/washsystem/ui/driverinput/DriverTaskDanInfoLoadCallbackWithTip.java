/*
 * Variant of the task-lookup callback for the temp driver-input page that also takes a prompt
 * message. It dismisses loading, re-enables the submit button, gathers the dan info of each result
 * that has one, and removes the matching input items from the page list, refreshing the adapter in
 * every case. When anything was confirmed it sets RESULT_OK, calls postPrintEvent only if the
 * prompt is non-empty, and finishes the page after one second; otherwise it shows a message.
 * Errors restore the button and show the throwable's message.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.app.Activity;
import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.dialog.ResultCallback;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.DriverTaskDanInfo;

import java.util.ArrayList;
import java.util.List;

public final class DriverTaskDanInfoLoadCallbackWithTip implements ResultCallback<DriverInputItem, DriverTaskDanInfo> {
    public final DriverInputNewTempPage page;
    /**
     * Only its emptiness matters: it decides whether postPrintEvent is called.
     */
    public final String promptMessage;

    public DriverTaskDanInfoLoadCallbackWithTip(DriverInputNewTempPage page, String promptMessage) {
        this.page = page;
        this.promptMessage = promptMessage;
    }

    @Override
    public final void onResults(List<DriverTaskDanInfo> tasks) {
        page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.submitButton.setEnabled(true);
        page.submitButton.setClickable(true);
        page.danInfos.clear();

        boolean hasAny = false;
        ArrayList<DriverInputItem> confirmedItems = new ArrayList<>();
        for (DriverTaskDanInfo info : tasks) {
            // For three results where only the second has danInfo, danInfos gets one element and
            // only the second item is queued for removal.
            if (info == null || info.danInfo == null) continue;
            page.danInfos.add(info.danInfo);
            confirmedItems.add(info.inputItem);
            hasAny = true;
        }

        // Runs even when nothing was confirmed; confirmedItems is then empty and the list stays
        // unchanged, but the adapter is still notified.
        page.items.removeAll(confirmedItems);
        page.adapter.notifyDataSetChanged();

        if (hasAny) {
            page.setResult(Activity.RESULT_OK);
            // TextUtils.isEmpty treats null as empty, so a null or empty prompt skips the print
            // event but still closes the page.
            if (!TextUtils.isEmpty(promptMessage)) {
                DriverInputNewTempPage.postPrintEvent(page);
            }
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
