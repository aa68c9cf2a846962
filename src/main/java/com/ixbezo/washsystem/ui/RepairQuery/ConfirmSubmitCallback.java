/*
 * Runs when the submit confirmation is accepted on the repair input page. It shows a loading
 * message and then takes one of two paths. With no images, the entered rows are submitted at once.
 * Otherwise the images are uploaded first, and a ResultCallbackAdapter holding the rows carries
 * the submission on afterwards.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;
import app.imageupload.ImageUserSignedUploader;
import upload.ImageUploader;
import app.util2.StringUtils;
import app.goodinput.listeners.ResultCallbackAdapter;

//点击对话框确认
public final class ConfirmSubmitCallback implements ConfirmDialog.ConfirmDialogListener {
    public final RepairQueryDetailInputPage page;
    public final ArrayList items;
    public final ArrayList list;
    public ConfirmSubmitCallback(final RepairQueryDetailInputPage repairQueryDetailInputPage, final ArrayList all, final ArrayList arrayList) {
        page = repairQueryDetailInputPage;
        items = all;
        list = arrayList;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        page.showLoading( page.getString(R.string.submiting), CipherUtil.decodeXorUtf8(new byte[]{}));
        if ( StringUtils.isListEmpty(items)) {
            page.submitRepairInput(list);
        } else {

            // The submit button is disabled and made unclickable before the upload starts, so a
            // second tap cannot start another upload while this one runs.
            page.submitButton.setEnabled(false);
            page.submitButton.setClickable(false);
            ImageUploader.upload(items, null, new ImageUserSignedUploader(1), new ResultCallbackAdapter(2, items, page, list));

        }
    }
}
