/*
 * On a click, collects the URLs of the preview page's selected images and passes them, with the
 * page and the value 5, to MediaHelper.requestStoragePermission.
 */
package com.ixbezo.washsystem.ui.contract;

import android.view.View;

import app.gallery.MediaHelper;

import java.util.ArrayList;

public final class PicturePickClickListener implements View.OnClickListener {

    public final ContractPreviewCallback binder;

    public PicturePickClickListener(ContractPreviewCallback binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        ContractPreviewCallback binder = this.binder;
        ContractPreviewPage page = binder.page;
        // Reads selectedImages, not the previewImages that the grid displays.
        ArrayList<String> urls = page.toUrlList(page.selectedImages);
        MediaHelper.requestStoragePermission(binder.page, urls, 5);
    }
}
