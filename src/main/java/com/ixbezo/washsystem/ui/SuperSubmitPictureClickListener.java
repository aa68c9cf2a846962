/*
 * Opens the photo viewer for the super submit page's pictures. Each PictureEntity string is joined
 * to the legacy base URL to form a full address, and the viewer starts at the first photo with
 * deletion turned off.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.PictureEntity;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;

import java.util.ArrayList;

public final class SuperSubmitPictureClickListener implements View.OnClickListener {
    public final SuperSubmitPage page;

    public SuperSubmitPictureClickListener(SuperSubmitPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The base URL is read once per click and shared by every picture.
        String prefix = Constans.getLegacyBaseUrl();
        ArrayList<String> arrayList = new ArrayList<>();
        // The order of pictureList is kept, so index 0 is its first picture; an empty list still
        // reaches builder.start as an empty photo list.
        for (int i = 0; i < page.pictureList.size(); i++) {
            PictureEntity pictrue = page.pictureList.get(i);
            arrayList.add(ColorResolver.newBuilder(prefix).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(pictrue.getString()).toString());
        }
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(arrayList);
        builder.setIndex(0);
        builder.setShowDelete(false);
        builder.start(page);
    }
}
