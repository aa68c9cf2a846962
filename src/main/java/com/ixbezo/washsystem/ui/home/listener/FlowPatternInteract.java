/*
 * Adds close, choose-action and submit callbacks to the image callbacks of ImgInteract. It
 * redeclares both image methods with the same signatures. onSubmitClick receives an order id as a
 * String.
 */
package com.ixbezo.washsystem.ui.home.listener;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;

import java.util.List;

public interface FlowPatternInteract extends ImgInteract {
    @Override
    void onClickAddImage(List<PictureEntity> list, ShowUploadedPicAdapter adapter, String str);

    @Override
    void onClickShowImage(List<PictureEntity> list, ShowUploadedPicAdapter adapter, int i, String str);

    void onCloseClick();

    void onShowChooseAction(TextView tv);

    void onSubmitClick(String orderid);
}
