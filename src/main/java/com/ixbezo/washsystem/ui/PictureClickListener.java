/*
 * Opens a read-only preview of a picture list from the chemical search page. On click it collects
 * each PictureEntity URL in order and starts PhotoPreview from the parent's page at the first
 * photo, with the delete button hidden.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.PictureEntity;

import java.util.ArrayList;

import app.gallery.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public final class PictureClickListener implements View.OnClickListener {
    public final ChemicalSearchPage.TaskSearchClickListener parent;
    public final ArrayList pictures;

    public PictureClickListener(ChemicalSearchPage.TaskSearchClickListener parent, ArrayList pictures) {
        this.parent = parent;
        this.pictures = pictures;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> urls = new ArrayList();
        int i = 0;
        while (i < pictures.size()) {
            urls.add(((PictureEntity) pictures.get(i)).getUrl());
            ++i;
        }
        int requestCode = PhotoPicker.REQUEST_CODE;
        // The preview always starts at index 0, whichever picture was tapped. Its result returns
        // to the page with request code 36656.
        PhotoPreview.builder().setPhotos(urls).setCurrentItem(0).setShowDeleteButton(false).start(parent.page, 36656);
    }
}
