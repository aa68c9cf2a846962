/*
 * Carries the page, the loaded task and the built average entries across the craft-employee
 * request started by the page's piece button. When the craft list arrives, it opens the
 * manual-input dialog with those entries and an AverageSubmitResultCallback that reloads the page.
 * Request errors are ignored.
 */
package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

class AverageSubmitRequestCallback extends ResponseCallback<List<NewCraftEntity>> {
    final ScanToSumbitPage page;
    final TaskEntity taskInfo;
    final ArrayList averages;

    AverageSubmitRequestCallback(ScanToSumbitPage page, TaskEntity taskInfo, ArrayList averages) {
        super();
        this.page = page;
        this.taskInfo = taskInfo;
        this.averages = averages;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onResponse(List<NewCraftEntity> response) {
        UICommonLogic.showCraftManualInputDialogFromPieceAvgWithSameQuantityListInScanToSubmitPage("ScanCode_Submit_2021",
                page, page.pageHandler(), response, new AverageSubmitResultCallback(this), averages);
    }
}
