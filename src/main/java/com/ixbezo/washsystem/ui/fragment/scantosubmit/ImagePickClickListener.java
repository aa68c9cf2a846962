/*
 * On click, requests media permissions with request code 5 and hands the picked photos to an
 * ImageUploadCallback bound to the same page.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import app.gallery.MediaHelper;

public final class ImagePickClickListener implements View.OnClickListener {
    public final ScanToSumbitPage page;

    public ImagePickClickListener(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final int requestCode = 5;
        MediaHelper.requestMediaPermissions(requestCode, page, new ImageUploadCallback(page));
    }
}
