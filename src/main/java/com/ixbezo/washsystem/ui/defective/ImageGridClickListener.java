/*
 * Handles the add-image button in the defect dialog. It collects the large URLs of the images
 * already in page.images and passes them with the host activity to a storage-permission request.
 * It then leaves a callback on the page that re-binds the grid to its adapter once images change.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

import app.gallery.MediaHelper;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;

public final class ImageGridClickListener implements View.OnClickListener {
    public final NineGridView gridView;
    public final DefectiveImagePreviewAdapter imageAdapter;
    public final DefectiveInputPage page;

    public ImageGridClickListener(DefectiveInputPage page, NineGridView gridView, DefectiveImagePreviewAdapter imageAdapter) {
        this.page = page;
        this.gridView = gridView;
        this.imageAdapter = imageAdapter;
    }

    @Override
    public final void onClick(View v) {
        DefectiveInputPage host = page;
        ArrayList<ImageInfo> ims = host.images;
        ArrayList<String> canView = new ArrayList<>();
        for (int i = 0; i < ims.size(); ++i) {
            ImageInfo im = ims.get(i);
            canView.add(im.bigImageUrl);
        }
        // The current URLs are passed so images already chosen can be taken into account; 5 is
        // passed as given.
        MediaHelper.requestStoragePermission(host.getHostActivity(), canView, 5);
        // Kept on the page for it to run later; resetting the same adapter makes the grid redraw
        // from the updated page.images list.
        host.pendingCallback = new Runnable() {
            @Override
            public void run() {
                gridView.setAdapter(imageAdapter);
            }
        };
    }
}
