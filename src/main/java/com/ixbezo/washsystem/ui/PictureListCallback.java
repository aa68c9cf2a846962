package com.ixbezo.washsystem.ui;

import me.iwf.photopicker.PhotoPreview;
import app.request.HttpRequester;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;

import java.util.ArrayList;

public final class PictureListCallback implements HttpRequester.DataCallback {
    public final GetToDoCraftPage1New.TodoActionListener  owner;


    public PictureListCallback(GetToDoCraftPage1New.TodoActionListener owner) {
        this.owner=owner;
    }

    @Override
    public void onError( Exception paramException) {
    }

    @Override
    public void onFinish() {
        this.owner.activity.showMessage(this.owner.activity.getString(R.string.no_picture));
    }

    @Override
    public void onData(Object result) {
        GetToDoCraftPage1New.TodoActionListener owner=this.owner;
        SimpleTaskInfoListData data=(SimpleTaskInfoListData)result;
        // Pictures are only read when taskInfo is non-empty; a reply with pictures but no task
        // info still gets the no-picture message.
        if (data != null && !StringUtils.isListEmpty(data.taskInfo)) {
            ArrayList<PictureEntity> picInfo = data.picInfo;
            if (!StringUtils.isListEmpty(picInfo)) {
                ArrayList<String> urls = new ArrayList<String>();

                // URLs keep picInfo order, so preview index 0 is the first picture in the reply.
                for (int i = 0; i < picInfo.size(); ++i) {
                    urls.add(picInfo.get(i).getUrl());
                }
                int state = PhotoPreview.REQUEST_CODE;
                PhotoPreview.builder().setPhotos(urls).setCurrentItem(0).setShowDeleteButton(false).start(owner.activity);
                // Returning here skips the no-picture message below.
                return;
            }

            owner.activity.showMessage(owner.activity.getString(R.string.no_picture));

        } else {
            owner.activity.showMessage(owner.activity.getString(R.string.no_picture));
        }
    }
}
