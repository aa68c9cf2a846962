package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.PictureEntity;

import me.iwf.photopicker.PhotoPreview;

/** Opens the task's pictures in the preview with delete; the kept ones come back with request code 36656. */
public final class PicturePreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ScanToSumbitPage page;

    public PicturePreviewItemClickListener(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoPreview.builder()
                .setPhotos(PictureEntity.imgUrls(page.pictureList))
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(page, 36656);
    }
}
