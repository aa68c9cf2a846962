/*
 * Opens the tapped image of the driver input page in the photo picker. The picker receives the
 * full list of large-image URLs so it can page through them, starts at the tapped position and
 * allows deletion.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;

import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

import app.gallery.PhotoPicker;

public final class DriverImageAdapter extends ImageActionBase {
    public final DriverDiejiaInputNewPage page;

    public DriverImageAdapter(DriverDiejiaInputNewPage page, ArrayList images) {
        super(images);
        this.page = page;
    }

    @Override
    public final void openImage(int position, Context context) {
        // The URLs come from the page's images, not from the list given to the constructor, so a
        // position must match the page's list.
        ArrayList<ImageInfo> imageInfos = page.images;
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i < imageInfos.size(); ++i) {
            list.add(imageInfos.get(i).bigImageUrl);
        }
        int requestCode = PhotoPicker.REQUEST_CODE;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(list);
        builder.setIndex(position);
        builder.setShowDelete(true);
        // The picker's result is delivered back to the page under request code 28999.
        builder.startForResult(page, 28999);
    }
}
