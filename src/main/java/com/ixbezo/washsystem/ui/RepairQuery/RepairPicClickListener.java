/*
 * Opens all pictures of one detail row in the photo viewer when its thumbnail is tapped. The row's
 * pics string is split into names, and each name is turned into a full address on the legacy base
 * URL. The viewer is started from the adapter's context, which must be an Activity for the cast to
 * succeed.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.app.Activity;
import android.view.View;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import header.HeaderInflater;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;

import java.util.ArrayList;

public final class RepairPicClickListener implements View.OnClickListener {
    public final RepairQueryDetailAdapter owner;
    public final RepairQueryDetailModel model;
    public RepairPicClickListener(final RepairQueryDetailAdapter repairQueryDetailAdapter, RepairQueryDetailModel repairQueryDetailModel) {
        owner = repairQueryDetailAdapter;
        model = repairQueryDetailModel;
    }

    @Override
    public final void onClick(View paramView) {
        String[] pics = model.pics.split(CipherUtil.decodeXorUtf8(new byte[]{}));

        ArrayList picList = new ArrayList();
        for (String pic : pics) {
            picList.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pic);
        }

        PhotoPicker.Builder photoPickerBuilder = HeaderInflater.createPhotoBuilder(picList, 0, false);
        // Position 0 makes the viewer open on the first picture, the same one the adapter shows as
        // the row's thumbnail.
        photoPickerBuilder.start((Activity)(RepairQueryDetailAdapter.getContext(owner)));
    }
}
