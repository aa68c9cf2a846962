/*
 * Callbacks for adding and viewing pictures shown by a ShowUploadedPicAdapter. Each callback
 * receives the picture list, the adapter and a string, and viewing also gets an index.
 */
package com.ixbezo.washsystem.ui.home.listener;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;

import java.util.List;

public interface ImgInteract {
    void onClickAddImage(List<PictureEntity> list, ShowUploadedPicAdapter adapter, String str);

    void onClickShowImage(List<PictureEntity> list, ShowUploadedPicAdapter adapter, int i, String str);
}
