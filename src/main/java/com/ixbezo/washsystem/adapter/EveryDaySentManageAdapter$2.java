package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

import app.base.MessageHelper;
import callback.ResponseCallback;
import app.core.AppUpdater;
import app.gallery.PhotoPicker;
import helper.CollectionHelper;
import host.ContextProvider;
import ui.HeaderInflater;

/**
 * Image-button handler for a type 2 row. It loads the task info for taskNo and opens a viewer on
 * the returned pictures.
 */
public final class EveryDaySentManageAdapter$2 implements View.OnClickListener {
   public final EveryDaySentManageAdapter adapter;
   public final String taskNo;

   public EveryDaySentManageAdapter$2(EveryDaySentManageAdapter adapter, String taskNo) {
      this.adapter = adapter;
      this.taskNo = taskNo;
   }

   @Override
   public final void onClick(View view) {
      // The adapter's context must implement ContextProvider here and be an Activity below.
      ContextProvider provider = (ContextProvider) EveryDaySentManageAdapter.getContext(this.adapter);
      ResponseCallback callback = new ResponseCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
      }.getType()) {
         @Override
         public final void onFailure(Exception e) {
         }

         @Override
         public final void onSuccess(Object o) {
            BaseTaskInfoListResult result = (BaseTaskInfoListResult) o;
            // A null result shows nothing. An empty taskInfo or picInfo shows the
            // no_correlation_picture message instead.
            if (result != null) {
               SimpleTaskInfoListData data = result.data;
               if (data != null && !CollectionHelper.isListEmpty(data.taskInfo)) {
                  ArrayList<PictureEntity> pictures = result.data.picInfo;
                  if (!CollectionHelper.isListEmpty(pictures)) {
                     ArrayList urls = new ArrayList();

                     for (int i = 0; i < pictures.size(); ++i) {
                        // URLs keep the picInfo order, and the viewer opens at the first one.
                        urls.add(pictures.get(i).getUrl());
                     }

                     int pickerMode = PhotoPicker.NONE;
                     HeaderInflater.createImageViewer(urls, 0, false).show((Activity) EveryDaySentManageAdapter.getHostContext(EveryDaySentManageAdapter$2.this.adapter));
                  } else {
                     MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.no_correlation_picture), AppUpdater.getContext());
                  }
               } else {
                  MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.no_correlation_picture), AppUpdater.getContext());
               }
            }

         }
      };
      // A new request goes out on every click; nothing is cached between clicks.
      RequestMaster.loadTaskInfo(provider, this.taskNo, callback);
   }
}
