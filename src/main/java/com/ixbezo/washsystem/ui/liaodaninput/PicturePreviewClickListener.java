/*
 * Opens a full-screen preview of a task's pictures on click. It copies each PictureEntity's url,
 * in list order, into a new string list and starts the preview at index 0 for a result, using the
 * owning callback's page as context.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.ixbezo.washsystem.entity.PictureEntity;

import app.gallery.PhotoPicker;

import java.util.ArrayList;

/**
 * 点击总览图放大预览的回调。
 *
 * 收集图片实体列表的 url，启动全屏预览，默认展示索引 0。
 */
public final class PicturePreviewClickListener implements View.OnClickListener {
    // 外部回调实例，用于取 page context
    public final TaskInfoLoadCallback owner;
    // 当前任务关联的图片实体列表
    public final ArrayList pictures;

    public PicturePreviewClickListener(TaskInfoLoadCallback owner, ArrayList pictures) {
        this.owner = owner;
        this.pictures = pictures;
    }

    /**
     * 点击后提取所有图片 url 启动全屏预览。
     */
    @Override
    public void onClick(View v) {
        // 提取所有图片 url 构成预览列表
        final ArrayList<String> items = new ArrayList<String>();
        // Each element is cast to PictureEntity, so an element of another type throws
        // ClassCastException; order is kept, so items.get(0) is the url of pictures.get(0).
        for (int i = 0; i < pictures.size(); i++) {
            PictureEntity bean = (PictureEntity) pictures.get(i);
            items.add(bean.getUrl());
        }
        // 默认预览第一张
        header.HeaderInflater.create(items, 0, false)
                .startForResult(owner.page.getcontext(), 36656);
    }
}
