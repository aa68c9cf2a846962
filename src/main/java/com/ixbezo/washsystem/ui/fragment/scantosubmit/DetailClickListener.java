/*
 * Opens the task detail screen for a fixed task number when its view is clicked, passing the
 * number as an intent extra and launching through the page's showActivity helper.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.content.Intent;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackDetailPage;

public final class DetailClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;
    public final String taskNo;

    public DetailClickListener(ScanToSumbitPage page, String taskNo) {
        this.page = page;
        this.taskNo = taskNo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(page, DynamicTackDetailPage.class);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo);
        page.showActivity(page, intent);
    }
}
