/*
 * Opens the photo picker for one picture with the camera allowed, started from the edit dialog's
 * activity so the result arrives there under PhotoPicker.REQUEST_CODE.
 */
package com.ixbezo.washsystem.ui.news;

import android.view.View;

import me.iwf.photopicker.PhotoPicker;

public final class AddImageClickListener implements View.OnClickListener {
    public final HireEditDialog editor;

    public AddImageClickListener(HireEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).start(editor.activity, PhotoPicker.REQUEST_CODE);
    }
}
