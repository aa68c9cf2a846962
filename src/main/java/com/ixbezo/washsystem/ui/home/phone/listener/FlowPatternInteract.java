/*
 * Callback set for a flow form: the image show and add actions inherited from ImgInteract and
 * redeclared here, plus choosing an action for a given label, submitting a rate, and closing.
 */
package com.ixbezo.washsystem.ui.home.phone.listener;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;

import java.util.List;

public interface FlowPatternInteract extends ImgInteract {

    void onClickShowImage(List<PictureEntity> data, ShowUploadedPicAdapter adapter, int position, String id);

    void onClickAddImage(List<PictureEntity> data, ShowUploadedPicAdapter adapter, String id);

    void onShowChooseAction(TextView tvFlowName);

    void onSubmitClick(String rate);

    void onCloseClick();

}
