package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import app.base.MessageHelper;
import app.core.AppUpdater;
import app.gallery.PhotoPicker;
import callback.ResponseCallback;
import provider.ContextProvider;
import header.HeaderInflater;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

public final class StorageAdapterExpandable$3 implements View.OnClickListener {
    public final Object target;
    public final String taskNo;

    public StorageAdapterExpandable$3(StorageAdapterExpandable adapter, Object target, String taskNo){
        this.target = target;
        this.taskNo = taskNo;
    }

    @Override
    public final void onClick(View v) {
        RequestMaster.requestWithParam((ContextProvider) target, taskNo, new ResponseCallback<BaseTaskInfoListResult>(new StorageAdapterExpandable$3$2().getType()) {
            @Override
            public final void onFailure(Exception err) {
            }

            @Override
            public final void onResult(BaseTaskInfoListResult result) {
                if (result != null){
                    if (result.data != null && !StringUtils.isListEmpty(result.data.taskInfo)){
                        ArrayList<PictureEntity> pictureEntities = result.data.picInfo;
                        if (!StringUtils.isListEmpty(pictureEntities)){
                            ArrayList<String> paths = new ArrayList<>();
                            for (int j=0;j<pictureEntities.size();j++){
                                paths.add(pictureEntities.get(j).getUrl());
                            }
                            int pickerMode = PhotoPicker.NONE;
                            HeaderInflater.previewImages(paths, 0, false).show((Activity) target);
                        }else{
                            MessageHelper.showMessage(0,AppUpdater.getContext().getString(R.string.no_data),AppUpdater.getContext());
                        }
                    }else{
                        MessageHelper.showMessage(0,AppUpdater.getContext().getString(R.string.no_data),AppUpdater.getContext());
                    }
                }
            }
        });
    }
}
