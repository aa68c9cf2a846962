/*
 * Click handler that collects the big-image URL of each ImageInfo held by the CashListPage and
 * passes the list to MediaHelper.requestStoragePermission, with the page as host and 4 as the last
 * argument.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;

import app.gallery.MediaHelper;

public final class CashImageClickListener implements View.OnClickListener {
    public final CashListPage page;

    public CashImageClickListener(CashListPage page) {this.page = page;}

    @Override
    public final void onClick(View v) {
        CashListPage pg = page;
        ArrayList<ImageInfo> imageInfos = pg.imageInfos;
        ArrayList<String> OrderImages = new ArrayList<>();
        // URLs keep the order of page.imageInfos, and an empty list still reaches the permission
        // request.
        for (int i = 0; i < imageInfos.size(); i++) {
            OrderImages.add(imageInfos.get(i).bigImageUrl);
        }
        MediaHelper.requestStoragePermission(
                pg,
                OrderImages,
                4);
    }
}
