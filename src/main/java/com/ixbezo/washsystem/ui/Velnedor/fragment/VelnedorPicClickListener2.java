/*
 * Shows the pictures of a tapped grid cell in a full-screen pager. It reads the VelnedorPicUnit's
 * picture list and sets up a PhotoPicker builder to start at the first picture with deleting
 * turned off. It then starts PhotoPagerActivity from the fragment with request code 666.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util2.StringUtils;
import app.gallery.PhotoPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.velnedor.VelnedorPicUnit;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;

public final class VelnedorPicClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final VelnedorOperatorFragment fragment;

    public VelnedorPicClickListener2(VelnedorOperatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VelnedorPicUnit selectUnit = (VelnedorPicUnit) adapter.getItem(position);
        ArrayList<String> urls = selectUnit.getPics();
        // A cell with no pictures does nothing, so the pager never opens empty.
        if (StringUtils.isListEmpty(urls)) return;

        PhotoPicker.Builder photoPickerIntentBuilder = new PhotoPicker.Builder();
        photoPickerIntentBuilder.setPhotos(urls);
        photoPickerIntentBuilder.setIndex(0);
        photoPickerIntentBuilder.setShowDelete(false);
        photoPickerIntentBuilder.enableFlag();

        VelnedorOperatorFragment fragment = this.fragment;
        Activity hostActivity = fragment.hostActivity;
        Intent intent = photoPickerIntentBuilder.intent;
        // The intent from the builder is pointed at PhotoPagerActivity and given the builder's
        // extras before it is started.
        intent.setClass(hostActivity, PhotoPagerActivity.class);
        intent.putExtras(photoPickerIntentBuilder.extras);
        fragment.startActivityForResult(intent, 666);
    }
}
