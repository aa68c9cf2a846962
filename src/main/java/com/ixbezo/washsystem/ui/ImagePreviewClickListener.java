/*
 * Opens PhotoPicker on the form's preview images at the tapped index, with deletion enabled,
 * started for a result on page with request code 28999.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util2.StringUtils;
import app.gallery.PhotoPicker;

import java.util.ArrayList;

public final class ImagePreviewClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TaskEditSingleInputPage page;

    public ImagePreviewClickListener(TaskEditSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> photos = page.form.previewUrls();
        // With no previews, a tap does nothing. position is used directly as the start index, so
        // it relies on the list matching the adapter's order.
        if (StringUtils.isListEmpty(photos))
            return;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(photos);
        builder.setIndex(position);
        builder.setShowDelete(true);
        builder.startForResult(page, 28999);
    }
}
