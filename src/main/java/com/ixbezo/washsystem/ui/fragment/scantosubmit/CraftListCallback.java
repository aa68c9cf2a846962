/*
 * Receives the craft employee list requested by the submit button and opens the manual craft input
 * dialog for the checked average entries. When that dialog succeeds, the page result is set to OK,
 * its extra code is cleared and the task is reloaded by number. A failed request shows the
 * exception text on the page and logs a warning.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.util3.LogHelper;

import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.UIInteractCallback;

import java.util.ArrayList;
import java.util.List;

public final class CraftListCallback extends ResponseCallback<List<NewCraftEntity>> {
    public final ScanToSumbitPage page;
    public final TaskEntity taskInfo;
    public final ArrayList<AverageEntity> craftList;

    public CraftListCallback(ScanToSumbitPage page, TaskEntity taskInfo, ArrayList<AverageEntity> craftList) {
        this.page = page;
        this.taskInfo = taskInfo;
        this.craftList = craftList;
    }

    @Override
    public final void onError(Exception ex) {
        page.showMessage(ex.toString());
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public final void onSuccess(List<NewCraftEntity> data) {
        // The task and entries are captured at construction, so the dialog works on the selection
        // as it stood when submit was clicked, even if the page's selection changes meanwhile.
        UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityListInScanToSubmitPage(CipherUtil.decodeXorUtf8(new byte[]{}), page, ScanToSumbitPage.getHandler(page), data, new UIInteractCallback() {
            @Override
            public void success() {
                page.setResult(android.app.Activity.RESULT_OK);
                page.extraCode = "";
                page.loadTaskInfo(taskInfo.taskNo, "", true);
            }

            @Override
            public void fail() {
            }
        }, craftList);
    }
}
