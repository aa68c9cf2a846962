/*
 * Opens a photo preview for a tapped picture in ManualFactureFragment's grid. It collects the full
 * URLs of all loaded WorkFlowEntity items in list order, so the tapped position points at the same
 * picture. The preview uses request code 28999; ManualFactureFragment.onActivityResult handles
 * that code by deleting the pictures whose URLs come back.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;

import java.util.ArrayList;

import app.gallery.PhotoPicker;

public final class ImagePreviewClickListener implements BaseQuickAdapter.OnItemClickListener {



    public final ManualFactureFragment fragment;


    public ImagePreviewClickListener(ManualFactureFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < fragment.picListHelper.items.size(); i++) {
            photos.add(((WorkFlowEntity) fragment.picListHelper.items.get(i)).fullUrl(false));
        }
        int pickerState = PhotoPicker.defaultSpan;
        header.HeaderInflater.preview(photos, position, true).start(fragment.hostActivity, fragment, 28999);
    }
}
