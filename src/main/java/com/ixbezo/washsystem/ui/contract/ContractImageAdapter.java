/*
 * Image grid adapter for ContractPreviewPage. When an image is opened, it turns the page's preview
 * images into a URL list and starts a viewer at the tapped position, expecting the result under
 * request code 36656.
 */
package com.ixbezo.washsystem.ui.contract;

import android.content.Context;

import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public final class ContractImageAdapter extends ImageActionBase {

    public final ContractPreviewCallback binder;

    public ContractImageAdapter(ContractPreviewCallback binder, ArrayList<ImageInfo> previewImages) {
        super(previewImages);
        this.binder = binder;
    }

    @Override
    public void openImage(int position, Context context) {
        ContractPreviewCallback binder = this.binder;
        ContractPreviewPage page = binder.page;
        ArrayList<String> urls = page.toUrlList(page.previewImages);
        int none = PhotoPicker.defaultSpan;
        // position indexes the same page.previewImages list this adapter was built from, so the
        // viewer opens on the tapped image.
        HeaderInflater.create(urls, position, true).startForResult(binder.page, 36656);
    }

}
