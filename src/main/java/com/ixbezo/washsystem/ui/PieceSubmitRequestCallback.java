package com.ixbezo.washsystem.ui;

import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the craft list from requestWithLoading and passes it, together with the built average
 * entries, to UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021. The page is the host and its handler is used. Request
 * errors are ignored.
 */
class PieceSubmitRequestCallback extends ResponseCallback<List<NewCraftEntity>> {
    final PieceSubmitClickListener listener;
    final TaskEntity taskInfo;
    final ArrayList selectedItems;
    PieceSubmitRequestCallback(PieceSubmitClickListener listener, TaskEntity taskInfo, ArrayList selectedItems) {
        super();
        this.listener = listener;
        this.taskInfo = taskInfo;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onResponse(List<NewCraftEntity> response) {
        UICommonLogic.showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021("ScanCode_Submit_2021", listener.page, listener.page.pageHandler(), response, new PieceSubmitResultCallback(this), selectedItems);
    }

}
