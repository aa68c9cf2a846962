/*
 * Image action for SettlementItemView's grid that opens a viewer over all of the owner's
 * large-image URLs, starting at the tapped position.
 */
package com.ixbezo.washsystem.view;

import android.app.Activity;
import android.content.Context;

import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;

import header.HeaderInflater;

import java.util.ArrayList;

public final class ImagePreviewAdapter extends ImageActionBase {
    public final SettlementItemView owner;

    public ImagePreviewAdapter(SettlementItemView owner, ArrayList<ImageInfo> data) {
        super(data);
        this.owner = owner;
    }

    @Override public void openImage(int position, Context context) {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < owner.imageInfos.size(); i++) {
            imageList.add(owner.imageInfos.get(i).bigImageUrl);
        }
        // URLs are read from the owner's current imageInfos at click time. The viewer starts for a
        // result with request code 28999, so the context passed in must be an Activity.
        HeaderInflater.create(imageList, position, false).startForResult((Activity)context, 28999);
    }
}
