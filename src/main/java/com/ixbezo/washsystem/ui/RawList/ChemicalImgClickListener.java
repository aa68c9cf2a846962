/*
 * Opens a tapped chemical image in a full-screen viewer. The clicked row's ChemicalImgItem
 * supplies one URL, which becomes a one-photo list that PhotoPicker's builder starts from the
 * owning RawListPage.
 */
package com.ixbezo.washsystem.ui.RawList;

import android.view.View;

import app.gallery.PhotoPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;

import java.util.ArrayList;

public final class ChemicalImgClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RawListPage page;
    public ChemicalImgClickListener(RawListPage page) {
        this.page = page;
    }
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ChemicalImgItem item = (ChemicalImgItem) adapter.getItem(position);
        ArrayList<String> list = new ArrayList<>();
        boolean isForList = false;
        String url = item.fullUrl(isForList);
        list.add(url);
        int requestCode = PhotoPicker.REQUEST_CODE;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(list);
        // Index 0 is the only valid index because the list holds exactly one URL; delete is hidden
        // so the viewer cannot remove it.
        builder.setIndex(0);
        builder.setShowDelete(false);
        builder.enableFlag();
        builder.start(page);

    }
}
