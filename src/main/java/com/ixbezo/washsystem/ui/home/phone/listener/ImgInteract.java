/*
 * Callbacks for showing an uploaded picture at a position, or adding one, given the picture list,
 * its adapter and an id.
 */
package com.ixbezo.washsystem.ui.home.phone.listener;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;

import java.util.List;

public interface ImgInteract {
    void onClickShowImage(List<PictureEntity> data, ShowUploadedPicAdapter adapter, int position, String id);

    void onClickAddImage(List<PictureEntity> data, ShowUploadedPicAdapter adapter, String id);
}
