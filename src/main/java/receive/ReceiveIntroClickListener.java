/*
 * Handles a tap on an intro row. When the adapter has an item-action listener and the model has a
 * parent task, it requests that task's info by task number. It then opens an image preview of the
 * returned picture URLs, or shows a no-data message when there are none. showTaskPictures is
 * static and needs only the page and the number.
 */
package receive;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ReceiveIntroModel;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;
import com.ixbezo.washsystem.ui.fragment.commu.adapter.ReceiveAdapter;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.util2.StringUtils;
import callback.ResponseCallback;
import header.HeaderInflater;

/**
 * 简介项的点击监听器，回调所属任务的单号。
 */
public final class ReceiveIntroClickListener implements View.OnClickListener {
    public final ReceiveAdapter adapter;
    public final ReceiveIntroModel model;

    public ReceiveIntroClickListener(ReceiveAdapter adapter, ReceiveIntroModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // With no listener on the adapter, or no parent task on the model, the tap does nothing.
        CommuFragment.ItemActionListener fragment = adapter.fragment;
        if (fragment != null) {
            ReceiveSendTaskListNew parent = model.parent;
            if (parent != null) {
                showTaskPictures(fragment.fragment, parent.tNo);
            }
        }
    }

    /** The task's pictures (pFlag 1: it has some) are loaded by its number and shown in the viewer. */
    public static void showTaskPictures(final CommuFragment page, String tNo) {
        // The response is parsed as BaseTaskInfoListResult, using the generic type captured by the
        // anonymous TypeToken.
        RequestMaster.requestWithParam(page, tNo, new ResponseCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
        }.getType()) {
            // On a failed request the user sees nothing, neither a message nor a preview.
            @Override
            public final void onFailure(Exception err) {
            }

            @Override
            public final void onResult(BaseTaskInfoListResult result) {
                ArrayList<String> paths = new ArrayList<>();
                // URLs are collected only when taskInfo and picInfo are both non-empty. A result
                // with pictures but an empty taskInfo therefore shows the no-data message.
                if (result != null && result.data != null && !StringUtils.isListEmpty(result.data.taskInfo)
                        && !StringUtils.isListEmpty(result.data.picInfo)) {
                    for (PictureEntity picture : result.data.picInfo) {
                        paths.add(picture.getUrl());
                    }
                }
                if (paths.isEmpty()) {
                    MessageHelper.showMessage(0, page.getString(R.string.no_data), page.hostActivity);
                    return;
                }
                // The preview opens at the first picture, index 0.
                HeaderInflater.previewImages(paths, 0, false).show(page.hostActivity);
            }
        });
    }
}
