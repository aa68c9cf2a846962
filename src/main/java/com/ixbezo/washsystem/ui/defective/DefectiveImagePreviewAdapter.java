/*
 * Opens a full-size viewer when an image in the defect dialog's grid is tapped. It collects the
 * large URL of every image in page.images, in order, so the tapped position maps to the same
 * picture.
 */
package com.ixbezo.washsystem.ui.defective;

import android.content.Context;

import app.gallery.PhotoPicker;
import header.HeaderInflater;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

public final class DefectiveImagePreviewAdapter extends ImageActionBase {
    public final DefectiveInputPage page;

    public DefectiveImagePreviewAdapter(DefectiveInputPage page, ArrayList images) {
        super(images);
        this.page = page;
    }

    @Override
    public final void openImage(int position, Context targetZoom) {
        ArrayList<ImageInfo> ims = page.images;
        ArrayList<String> vals = new ArrayList<>();
        for (int i = 0; i < ims.size(); ++i) {
            ImageInfo im = ims.get(i);
            vals.add(im.bigImageUrl);
        }

        int pickerMode = PhotoPicker.defaultSpan;
        // Starts the viewer at the tapped index, with the page's host activity and the page plus
        // request code 28999.
        HeaderInflater.create(vals, position, false).start(page.hostActivity, page, 28999);
    }
}
