/*
 * Fetches a task's pictures when a delivery row's image button is tapped. onClick sends taskNo
 * through RequestMaster with a callback that parses the reply as BaseTaskInfoListResult. When both
 * taskInfo and picInfo hold entries, the callback collects every picture URL in list order and
 * opens an image viewer at index 0 on the owning fragment's host activity. Otherwise it shows the
 * no-related-picture message, and failures show the exception text.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.core.AppUpdater;
import app.util2.StringUtils;
import callback.ResponseCallback;
import header.HeaderInflater;

/** Opens the pictures of a delivery row's task (DeliveryOutputAdapter's image button). */
public final class TaskPicturesClickListener implements View.OnClickListener {
    public final DeliveryOutputAdapter adapter;
    public final String taskNo;

    public TaskPicturesClickListener(DeliveryOutputAdapter adapter, String taskNo) {
        this.adapter = adapter;
        this.taskNo = taskNo;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read from the adapter at click time, and the callback keeps that
        // reference to reach its host activity later.
        final OutputValueFragment page = adapter.page;
        ResponseCallback callback = new ResponseCallback(new TypeToken<BaseTaskInfoListResult>() {
        }.getType()) {
            @Override
            public final void onFailure(Exception e) {
                // getMessage may be null; toString still yields at least the exception's class
                // name.
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                MessageHelper.showMessage(0, message, AppUpdater.getContext());
            }

            @Override
            public final void onSuccess(Object o) {
                BaseTaskInfoListResult result = (BaseTaskInfoListResult) o;
                // A null result is dropped with no message to the user.
                if (result == null) {
                    return;
                }
                SimpleTaskInfoListData data = result.data;
                // Both lists must be non-empty, so a reply with pictures but an empty taskInfo
                // still gives the no-picture message.
                if (data != null && !StringUtils.isListEmpty(data.taskInfo) && !StringUtils.isListEmpty(data.picInfo)) {
                    ArrayList<PictureEntity> pictures = data.picInfo;
                    ArrayList urls = new ArrayList();
                    for (int i = 0; i < pictures.size(); ++i) {
                        urls.add(pictures.get(i).getUrl());
                    }
                    HeaderInflater.createImageViewer(urls, 0, false).show(page.hostActivity);
                } else {
                    MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.no_correlation_picture), AppUpdater.getContext());
                }
            }
        };
        // The tapped row's taskNo is passed to the request together with the page.
        RequestMaster.requestWithParam(page, taskNo, callback);
    }
}
