/*
 * Opens a photo preview of every workflow item's image when a row is tapped, starting at the
 * tapped position, with the delete button hidden. URLs come from fullUrl(false) in item order. The
 * start position therefore matches the tapped row only while the adapter lists
 * workFlowLoader.items in that same order.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public final class WorkFlowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CashListPage page;

        public WorkFlowItemClickListener(CashListPage page) {
            this.page = page;
        }

        @Override
        public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ArrayList<String> photos = new ArrayList<>();
            for (int i = 0; i < page.workFlowLoader.items.size(); i++) {
                photos.add(((WorkFlowEntity) page.workFlowLoader.items.get(i)).fullUrl(false));
            }
            PhotoPreview.builder()
                    .setPhotos(photos)
                    .setCurrentItem(position)
                    .setShowDeleteButton(false)
                    .start(page);
        }
    }
