/*
 * Opens a full-screen photo pager for a picture group tapped in the manager fragment's list. It
 * takes the unit's picture paths and sets up a PhotoPicker builder to start at the first photo,
 * with deletion hidden. It then points the builder's intent at PhotoPagerActivity and starts it
 * from the fragment with request code 0x29a.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.os.Bundle;

import app.gallery.PhotoPicker;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.velnedor.VelnedorPicUnit;

import java.util.ArrayList;

public final class VelnedorPicClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final VelnedorManagerFragment fragment;

    public VelnedorPicClickListener(VelnedorManagerFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter qa, android.view.View v, int index) {
        // The cast requires the adapter to hold only VelnedorPicUnit items; any other item type
        // throws ClassCastException.
        VelnedorPicUnit unit = (VelnedorPicUnit) qa.getItem(index);
        ArrayList<String> pics = unit.getPics();
        // A unit with no pictures opens nothing.
        if (StringUtils.isListEmpty(pics)) return;

        int flags = PhotoPicker.defaultSpan;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(pics);
        // The pager always starts at the first picture, whatever picture the user tapped.
        builder.setIndex(0);
        builder.setShowDelete(false);
        builder.enableFlag();

        int tab = VelnedorManagerFragment.TAB_ALL;
        android.app.Activity host = this.fragment.hostActivity;
        android.content.Intent intent = builder.intent;
        // setClass sets the target to PhotoPagerActivity, and the builder's extras are copied onto
        // the intent.
        intent.setClass(host, me.iwf.photopicker.PhotoPagerActivity.class);
        Bundle extras = builder.extras;
        intent.putExtras(extras);
        // Starting from the fragment rather than the activity sends the result to the fragment's
        // onActivityResult.
        this.fragment.startActivityForResult(intent, 0x29a);
    }
}
