/*
 * Opens a preview of a task's full-size pictures when a thumbnail in a picture strip is tapped.
 * The task is read from the shared PicTag at click time. An empty list shows the R.string.nogoods
 * message instead of a preview.
 */
package com.ixbezo.washsystem.ui.fragment.commu.adapter;

import android.view.View;

import app.gallery.PhotoPicker;

import header.HeaderInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;

import java.util.ArrayList;

public final class PicClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ReceiveAdapter owner;
    public final ReceiveAdapter.PicTag tag;

    public PicClickListener(ReceiveAdapter owner, ReceiveAdapter.PicTag tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        // With no fragment callback there is no host to show a message or preview on, so the tap
        // is ignored.
        if (owner.fragment == null) return;

        CommuFragment.ItemActionListener receiveFragement3 = owner.fragment;
        // ReceiveAdapter retargets tag.parent when the strip is rebound to another task, so this
        // always reads the task now shown.
        ArrayList<String> allImages = tag.parent.fullPicUrls();

        if(allImages.isEmpty()) {
            receiveFragement3.fragment.showMessage(receiveFragement3.fragment.getString(R.string.nogoods));
            return;
        }

        // The tapped position indexes the thumbnail list, which may be longer than the full list,
        // so it is clamped to the last image: with 3 URLs, pos 5 opens index 2.
        int index = pos >= allImages.size() ? allImages.size() - 1 : pos;
        int level = PhotoPicker.defaultSpan;
        HeaderInflater.createPhotoPreview(allImages, index, false).show(receiveFragement3.fragment.getHostActivity());
    }
}
