/*
 * Supplies the page's task number as the request parameter and, when the model arrives, stores it
 * on the page. It then resets the model's receive number, quantity, remarks and receive GUID to
 * empty values. If the user's clothsizeFlag is non-empty, it is copied into signFlag. Finally the
 * page is handed to applyLoadedModel.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.TaskNoDanziModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

import app.util3.UserSession;

public final class DriverInputCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final DriverSingleInputPage page;

    public DriverInputCallback(DriverSingleInputPage driverSingleInputPage) {
        this.page = driverSingleInputPage;
    }

    @Override
    public final void fillParams(HashMap map) {
        map.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.page.taskNo);
    }

    @Override
    public final void onResult(Object obj) {
        TaskNoDanziModel taskNoDanziModel = (TaskNoDanziModel) obj;
        DriverSingleInputPage driverSingleInputPage = this.page;
        driverSingleInputPage.taskNoDanzi = taskNoDanziModel;
        taskNoDanziModel.ReceiveNo = "";
        taskNoDanziModel.quantity = 0;
        taskNoDanziModel.processRemarks = "";
        taskNoDanziModel.ReceiveGuid = "";
        UserEntity userOrNotify = UserSession.getUserOrNotify();
        // Without a user session the method returns before applyLoadedModel, so the model is
        // stored and reset but the page is not refreshed from it.
        if (userOrNotify == null) {
            return;
        }
        String str = userOrNotify.clothsizeFlag;
        if (!TextUtils.isEmpty(str)) {
            driverSingleInputPage.taskNoDanzi.signFlag = str;
        }
        DriverSingleInputPage.applyLoadedModel(driverSingleInputPage);
    }
}
