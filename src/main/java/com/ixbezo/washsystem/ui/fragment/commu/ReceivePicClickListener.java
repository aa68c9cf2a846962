/*
 * Opens the tapped image in a viewer together with every other loaded image, so the user can page
 * through the whole grid.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.RecImg;

import java.util.ArrayList;

import app.gallery.PhotoPicker;

public final class ReceivePicClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CommuFragment fragment;

    public ReceivePicClickListener(CommuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList arrayList = new ArrayList();
        // URLs are built in item order, so the tapped position points to the same image in the
        // list handed to the viewer.
        for (int index = 0; index < fragment.picLoader.items.size(); ++index) {
            arrayList.add(((RecImg) fragment.picLoader.items.get(index)).fullUrl(false));
        }
        header.HeaderInflater.create(arrayList, position, false).startForResult(fragment.hostActivity, fragment, 28999);
    }
}
