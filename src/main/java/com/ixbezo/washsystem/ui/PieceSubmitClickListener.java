/*
 * Handles the average button on ScanToSumbitPage. It rejects users whose department is not
 * piece-counted, then converts a copy of the page's items into average entries for the loaded
 * task. It fetches craft employees only when there is something to submit and there is at most one
 * entry or all entries share one end quantity. The reply goes to PieceSubmitRequestCallback.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.ArrayList;

class PieceSubmitClickListener implements android.view.View.OnClickListener {
    final ScanToSumbitPage page;
    PieceSubmitClickListener(ScanToSumbitPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        UserEntity currentUser = SPUtil.getUser();
        if (!currentUser.isCraftCodePiece()) {
            page.showMessage("该部门不计件");
            return;
        }
        ArrayList<ProcessDetailAllEntity> selectedItems = new ArrayList<>(page.items);
        TaskEntity taskEntity = page.detailResult.taskInfo;
        ArrayList<AverageEntity> list = UICommonLogic.toAverageEntitys(selectedItems, taskEntity);
        if (StringUtils.isEmpty(list)) {
            page.showMessage(R.string.no_valued_to_submit);
            return;
        }
        // A mismatch of end quantities returns silently, with no message; for example, two entries
        // with end quantities 5 and 7 stop here.
        boolean enable = list.size() <= 1 || page.isSingleEndQuantity(list);
        if (!enable) {
            return;
        }
        RequestMaster.getCraftEmployees(new PieceSubmitRequestCallback(this, taskEntity, list), page);
    }
}
