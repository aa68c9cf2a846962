/*
 * Opens a preview of one tapped image. On item click it takes the ChemicalImgItem at that
 * position, builds a one-photo list from fullUrl(false) and starts PhotoPicker from the owning
 * GoodSearchPage with deletion hidden.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import android.view.View;

import app.gallery.PhotoPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.boss.chemical.ChemicalImgItem;

import java.util.ArrayList;

public final class ItemImagePreviewListener implements BaseQuickAdapter.OnItemClickListener {
    public final GoodSearchPage page;

    public ItemImagePreviewListener(GoodSearchPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter must hold ChemicalImgItem entries, or this cast fails.
        ChemicalImgItem chemicalImgItem = (ChemicalImgItem) adapter.getItem(position);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(chemicalImgItem.fullUrl(false));
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos(urls);
        // Index 0 because the list holds only the tapped photo.
        builder.setIndex(0);
        builder.setShowDelete(false);
        builder.enableFlag();
        builder.start(page);

    }
}
